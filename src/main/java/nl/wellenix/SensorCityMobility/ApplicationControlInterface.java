/*
 * Groups the factory methods for one remote service: each create method passes getConnection()
 * into a new request object and returns it. The request objects shown here are then filled in
 * through their setters and posted with send(), which returns the matching reply. The base class
 * receives the service's location and name once, in the constructor. The factories keep no state
 * of their own, so they can be called in any order and any number of times.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Messaging.XlInterface;

public class ApplicationControlInterface extends XlInterface
{
  private SensorCityMobilityConnection m_Connection;

  /**
   *  CONSTRUCTORS
   */
  public ApplicationControlInterface(SensorCityMobilityConnection p_Connection)
  {
    // Hands the connection, the service location and the service name to XlInterface. The create
    // methods below read the connection back through getConnection(), so they rely on the base
    // class keeping it.
    super(p_Connection, "\\ProcessingArea\\MobFx\\ApplicationControlMgr", "MobFx.Application.Generic.ApplicationControl");
  }

  /**
   *  METHODS
   */
  public ApplicationControl_ChangeUserPasswordRequest createChangeUserPasswordRequest()
  {
    // Each call returns a new request, so values set on one request never carry over to another.
    // The request stores this connection, and send(XlConnection) can still redirect it later.
    return new ApplicationControl_ChangeUserPasswordRequest(getConnection());
  }

  public ApplicationControl_GetSecondaryUsersRequest createGetSecondaryUsersRequest()
  {
    return new ApplicationControl_GetSecondaryUsersRequest(getConnection());
  }

  public ApplicationControl_GetUserRequest createGetUserRequest()
  {
    return new ApplicationControl_GetUserRequest(getConnection());
  }

  public ApplicationControl_GetUserInfoRequest createGetUserInfoRequest()
  {
    return new ApplicationControl_GetUserInfoRequest(getConnection());
  }

  public ApplicationControl_GetUserPictureRequest createGetUserPictureRequest()
  {
    return new ApplicationControl_GetUserPictureRequest(getConnection());
  }

  public ApplicationControl_GetUserProfilesRequest createGetUserProfilesRequest()
  {
    return new ApplicationControl_GetUserProfilesRequest(getConnection());
  }

  public ApplicationControl_GetUserVehiclesRequest createGetUserVehiclesRequest()
  {
    return new ApplicationControl_GetUserVehiclesRequest(getConnection());
  }

  public ApplicationControl_GetVehicleRequest createGetVehicleRequest()
  {
    return new ApplicationControl_GetVehicleRequest(getConnection());
  }

  public ApplicationControl_ObtainUserCodeRequest createObtainUserCodeRequest()
  {
    return new ApplicationControl_ObtainUserCodeRequest(getConnection());
  }

  public ApplicationControl_RegisterPrimaryUserRequest createRegisterPrimaryUserRequest()
  {
    return new ApplicationControl_RegisterPrimaryUserRequest(getConnection());
  }

  public ApplicationControl_RegisterSecondaryUserRequest createRegisterSecondaryUserRequest()
  {
    return new ApplicationControl_RegisterSecondaryUserRequest(getConnection());
  }

  public ApplicationControl_RemoveSecondaryUserRequest createRemoveSecondaryUserRequest()
  {
    return new ApplicationControl_RemoveSecondaryUserRequest(getConnection());
  }

  public ApplicationControl_SetPrimaryUserPropertiesRequest createSetPrimaryUserPropertiesRequest()
  {
    return new ApplicationControl_SetPrimaryUserPropertiesRequest(getConnection());
  }

  public ApplicationControl_SetUserRequest createSetUserRequest()
  {
    return new ApplicationControl_SetUserRequest(getConnection());
  }

  public ApplicationControl_SetUserEMailAddressRequest createSetUserEMailAddressRequest()
  {
    return new ApplicationControl_SetUserEMailAddressRequest(getConnection());
  }

  public ApplicationControl_SetUserMobilePhoneRequest createSetUserMobilePhoneRequest()
  {
    return new ApplicationControl_SetUserMobilePhoneRequest(getConnection());
  }

  public ApplicationControl_SetUserPictureRequest createSetUserPictureRequest()
  {
    return new ApplicationControl_SetUserPictureRequest(getConnection());
  }

  public ApplicationControl_SetUserProfilesRequest createSetUserProfilesRequest()
  {
    return new ApplicationControl_SetUserProfilesRequest(getConnection());
  }

  public ApplicationControl_SetUserVehicleRequest createSetUserVehicleRequest()
  {
    return new ApplicationControl_SetUserVehicleRequest(getConnection());
  }

  public ApplicationControl_SetVehicleRequest createSetVehicleRequest()
  {
    return new ApplicationControl_SetVehicleRequest(getConnection());
  }

  public ApplicationControl_VerifyUserRequest createVerifyUserRequest()
  {
    return new ApplicationControl_VerifyUserRequest(getConnection());
  }

  public ApplicationControl_VerifyUserByEMailAddressRequest createVerifyUserByEMailAddressRequest()
  {
    // Like every factory here, it takes no arguments; the caller fills in the request's fields
    // before sending.
    return new ApplicationControl_VerifyUserByEMailAddressRequest(getConnection());
  }

}
