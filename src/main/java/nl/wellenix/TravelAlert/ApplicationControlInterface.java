/*
 * Factory for every ApplicationControl request type of a TravelAlert connection. It registers with
 * its XlInterface base under a backslash-separated processing-area path and a service name. Each
 * create method builds a fresh request object bound to the connection returned by getConnection().
 * The caller then fills that request's fields and calls its send().
 * ApplicationControl_ActivatePortalUserRequest posts to its own fixed slash-separated path and
 * does not read the path given here.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class ApplicationControlInterface extends XlInterface {
  // ********************************************************************
  // Fields
  // ********************************************************************

  private TravelAlertConnection m_Connection;

  // ********************************************************************
  // Construction / Initialization
  // ********************************************************************

  public ApplicationControlInterface(TravelAlertConnection p_Connection) {
    // Doubled backslashes in the literal produce single backslashes in the path string.
    super(p_Connection, "\\ProcessingArea\\AppFx\\ApplicationControlMgr", "AppFx.Application.Generic.ApplicationControl");
  }

  // ********************************************************************
  // Methods : Factory
  // ********************************************************************

  public ApplicationControl_ActivatePortalUserRequest createActivatePortalUserRequest() {
    // Every factory returns a new object, so requests never share field values; only the
    // connection is common to them.
    return new ApplicationControl_ActivatePortalUserRequest(getConnection());
  }

  public ApplicationControl_ActivateUserRequest createActivateUserRequest() {
    return new ApplicationControl_ActivateUserRequest(getConnection());
  }

  public ApplicationControl_ChangeUserPasswordRequest createChangeUserPasswordRequest() {
    return new ApplicationControl_ChangeUserPasswordRequest(getConnection());
  }

  public ApplicationControl_CheckUserCodeRequest createCheckUserCodeRequest() {
    return new ApplicationControl_CheckUserCodeRequest(getConnection());
  }

  public ApplicationControl_CheckUserEMailAddressRequest createCheckUserEMailAddressRequest() {
    return new ApplicationControl_CheckUserEMailAddressRequest(getConnection());
  }

  public ApplicationControl_ClearEventBatchRequest createClearEventBatchRequest() {
    return new ApplicationControl_ClearEventBatchRequest(getConnection());
  }

  public ApplicationControl_LinkDeviceRequest createLinkDeviceRequest() {
    return new ApplicationControl_LinkDeviceRequest(getConnection());
  }

  public ApplicationControl_LinkPortalDeviceRequest createLinkPortalDeviceRequest() {
    return new ApplicationControl_LinkPortalDeviceRequest(getConnection());
  }

  public ApplicationControl_ModifyUserRequest createModifyUserRequest() {
    return new ApplicationControl_ModifyUserRequest(getConnection());
  }

  public ApplicationControl_ModifyUserConfigurationRequest createModifyUserConfigurationRequest() {
    return new ApplicationControl_ModifyUserConfigurationRequest(getConnection());
  }

  public ApplicationControl_ModifyUserDisplayNameRequest createModifyUserDisplayNameRequest() {
    return new ApplicationControl_ModifyUserDisplayNameRequest(getConnection());
  }

  public ApplicationControl_ModifyUserEMailAddressRequest createModifyUserEMailAddressRequest() {
    return new ApplicationControl_ModifyUserEMailAddressRequest(getConnection());
  }

  public ApplicationControl_ModifyUserPictureRequest createModifyUserPictureRequest() {
    return new ApplicationControl_ModifyUserPictureRequest(getConnection());
  }

  public ApplicationControl_ObtainEventDataRequest createObtainEventDataRequest() {
    return new ApplicationControl_ObtainEventDataRequest(getConnection());
  }

  public ApplicationControl_ObtainGatewaysRequest createObtainGatewaysRequest() {
    return new ApplicationControl_ObtainGatewaysRequest(getConnection());
  }

  public ApplicationControl_ObtainProfileRequest createObtainProfileRequest() {
    return new ApplicationControl_ObtainProfileRequest(getConnection());
  }

  public ApplicationControl_ObtainUserRequest createObtainUserRequest() {
    return new ApplicationControl_ObtainUserRequest(getConnection());
  }

  public ApplicationControl_ObtainUserPictureRequest createObtainUserPictureRequest() {
    return new ApplicationControl_ObtainUserPictureRequest(getConnection());
  }

  /**
   * Like the others, this gives the request a connection at creation, so a plain send() works
   * without first calling send(XlConnection).
   */
  public ApplicationControl_RegisterAnonymousUserRequest createRegisterAnonymousUserRequest() {
    return new ApplicationControl_RegisterAnonymousUserRequest(getConnection());
  }

  public ApplicationControl_RegisterUserRequest createRegisterUserRequest() {
    return new ApplicationControl_RegisterUserRequest(getConnection());
  }

  public ApplicationControl_ResetUserPasswordRequest createResetUserPasswordRequest() {
    return new ApplicationControl_ResetUserPasswordRequest(getConnection());
  }

  public ApplicationControl_TouchDeviceRequest createTouchDeviceRequest() {
    return new ApplicationControl_TouchDeviceRequest(getConnection());
  }

  public ApplicationControl_UnlinkDeviceRequest createUnlinkDeviceRequest() {
    return new ApplicationControl_UnlinkDeviceRequest(getConnection());
  }

  public ApplicationControl_VerifyUserRequest createVerifyUserRequest() {
    // Later changes to the connection held by this interface do not reach requests created before
    // them, because each request keeps its own reference.
    return new ApplicationControl_VerifyUserRequest(getConnection());
  }
}
