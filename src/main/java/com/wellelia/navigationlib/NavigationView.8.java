package com.wellelia.navigationlib;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.wellelia.navigationlib.data.DirectionResult;
import com.wellelia.navigationlib.data.Steps;
import com.wellelia.navigationlib.listeners.POIListener;
import com.wellelia.navigationlib.util.DistanceCalculation;
import com.wellelia.navigationlib.util.RouteIntersectionPoint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;

public class NavigationView extends LinearLayout implements GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener, POIListener, TextToSpeech.OnInitListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapLoadedCallback {

    private LayoutInflater inflater;                                              // Inflates the alternate-route row layout.

    private LinearLayout layAlternateRoutes;

    private TextView tvDelay, tvETD;                                             // Selected route ETD and delay text, reused for the selected alternate row.
    private int selectedPolylineNumber;                                          // Currently selected route.

    private ArrayList<Polyline> listPolylines = new ArrayList<Polyline>();       // Route polylines, indexed by route number.

    private DirectionResult directionResult = null;                              // Parsed directions response used for alternate-route rows.

    private boolean darkGrey;                                                     // Chosen from the route polyline's z-index; selects the maneuver icon variant.

    private int deviceWidth;                                                      // Used to cap alternate-route road-name width.

    // ──────────────────────────────────────────────────────────────────────────
    // Builds the alternate route rows, separated by thin divider rows
    // ──────────────────────────────────────────────────────────────────────────

    private void createAlternateRouteInformationDiaglog(int size) {
        try {
            // Rows are built only once: while any child exists, later calls do nothing, even with
            // a different size. If an exception stops the loop partway, the rows built so far stay
            // and are never rebuilt.
            if (layAlternateRoutes.getChildCount() == 0) {
                for (int i = 0; i < size; i++) {
                    View view = inflater.inflate(R.layout.alternate_route_item, null, false);
                    ImageView ivAlternateRoute = view.findViewById(R.id.ivAlternateManuer);
                    TextView tvAlternateETD = view.findViewById(R.id.tvAlternateETD);
                    TextView tvAlternateDelay = view.findViewById(R.id.tvAlternateDelay);
                    TextView tvAlternateRoad = view.findViewById(R.id.tvAlternateRoad);
                    // The road name is capped at 42% of the device width, e.g. 1080 px gives 453
                    // px.
                    tvAlternateRoad.setMaxWidth((int) (deviceWidth * 0.42));
                    layAlternateRoutes.addView(view);
                    // A divider follows every row except the last, so route rows sit at even child
                    // indexes (0, 2, 4, …). That is why callers step the index by 2.
                    if (i < size - 1) {
                        // Each divider is 2 px high and spans the parent width. It holds three
                        // 36×2 spacer views.
                        TableRow.LayoutParams parms = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 2);
                        TableRow tr = new TableRow(getContext());
                        tr.setLayoutParams(parms);
                        tr.setBackgroundColor(getResources().getColor(R.color.dark_blue_border));
                        tr.addView(new View(getContext()), new TableRow.LayoutParams(36, 2));
                        tr.addView(new View(getContext()), new TableRow.LayoutParams(36, 2));
                        tr.addView(new View(getContext()), new TableRow.LayoutParams(36, 2));
                        layAlternateRoutes.addView(tr);
                    }

                }
            }
        } catch (Exception npe) {
            this.saveExceptionLog("createAlternateRouteInformationDiaglog(int size) : " + npe.toString());
        }

    }

    // ──────────────────────────────────────────────────────────────────────────
    // Fills the row for this route point, then recursively for its alternate points
    // ──────────────────────────────────────────────────────────────────────────
    private void displayAlternateRouteInformation(int index, RouteIntersectionPoint alternateRouteInfo) {
        try {
            int routeNo = alternateRouteInfo.routeNo;
            int legNo = alternateRouteInfo.legNo;
            int stepNo = alternateRouteInfo.stepNo;
            fillingAlternateRouteInformation(index, routeNo, legNo, stepNo);
            for (int k = 0; k < alternateRouteInfo.alternateRoutePoint.size(); k++) {
                // Adding 2 skips the divider that follows the current row, so each alternate point
                // fills the next route row.
                index = index + 2;
                displayAlternateRouteInformation(index, alternateRouteInfo.alternateRoutePoint.get(k));
            }
        } catch (Exception npe) {
            this.saveExceptionLog("displayAlternateRouteInformation(int index,RouteIntersectionPoint alternateRouteInfo) : " + npe.toString());
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Fills one alternate route row with icon, ETD, delay and street name
    // ──────────────────────────────────────────────────────────────────────────
    private void fillingAlternateRouteInformation(int index, int routeNo, int legNo, int stepNo) {
        try {
            DistanceCalculation distanceCalculation = remainingTotalSeconds(routeNo, legNo, stepNo);
            // routeNo indexes both listPolylines and directionResult.routes, so the two lists must
            // share the same route order.
            int zIndex = (int) listPolylines.get(routeNo).getZIndex();
            // Only z-index 9 or 8 changes the icon variant. Any other value keeps whatever
            // darkGrey was left at by the previous row.
            if (zIndex == 9) {
                darkGrey = true;
            } else if (zIndex == 8) {
                darkGrey = false;
            }
            View currentView = layAlternateRoutes.getChildAt(index);
            ImageView ivAlternateRoute = currentView.findViewById(R.id.ivAlternateManuer);
            ivAlternateRoute.setImageResource(getManeuverIcon(routeNo, legNo, stepNo, darkGrey));
            TextView tvAlternateETD, tvAlternateDelay = currentView.findViewById(R.id.tvAlternateDelay);
            // The selected route copies the ETD and delay already shown in the main fields instead
            // of using the remaining-time calculation.
            if (routeNo == selectedPolylineNumber) {
                tvAlternateETD = currentView.findViewById(R.id.tvAlternateETD);
                tvAlternateETD.setText(tvETD.getText().toString());

                tvAlternateDelay.setText(" " + tvDelay.getText().toString());
                // The main view's dark-blue delay colour is shown as grey in the row. Any other
                // colour is copied as is.
                if (tvDelay.getTextColors().getDefaultColor() == getResources().getColor(R.color.dark_blue)) {
                    tvAlternateDelay.setTextColor(Color.parseColor("#555555"));
                } else {
                    tvAlternateDelay.setTextColor(tvDelay.getTextColors());
                }
                TextView tvAlternateRoad = currentView.findViewById(R.id.tvAlternateRoad);
                tvAlternateRoad.setText(getSteetName(routeNo, legNo, stepNo));
            } else {
                tvAlternateETD = currentView.findViewById(R.id.tvAlternateETD);
                tvAlternateETD.setText(distanceCalculation.getETD());

                // The delay always gets a "+" prefix. Only a positive delay is red; zero or less
                // is grey.
                tvAlternateDelay.setText(" +" + distanceCalculation.getFinalDelay());
                if (distanceCalculation.getFinalDelay() > 0) {
                    tvAlternateDelay.setTextColor(getResources().getColor(R.color.red));
                } else {
                    tvAlternateDelay.setTextColor(Color.parseColor("#555555"));
                }
                TextView tvAlternateRoad = currentView.findViewById(R.id.tvAlternateRoad);
                tvAlternateRoad.setText(getSteetName(routeNo, legNo, stepNo));
            }
        } catch (Exception npe) {
            this.saveExceptionLog("fillingAlternateRouteInformation(int index, int routeNo,int legNo, int stepNo) : " + npe.toString());
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Function to get steet name according to the legs and steps
    // ──────────────────────────────────────────────────────────────────────────
    private String getSteetName(int routeNo, int legNo, int stepNo) {
        // Stays null if any lookup below throws, so callers can get a null street name.
        String streetName = null;
        try {
            if (directionResult.routes.get(routeNo).legs.size() - 1 <= legNo && legNo > 0) {
                if (directionResult.routes.get(routeNo).legs.get(legNo).steps.size() - 1 == stepNo) {
                    streetName = ((Steps) directionResult.routes.get(routeNo).legs.get(legNo + 1).steps.get(0)).street_name;
                } else {
                    streetName = ((Steps) directionResult.routes.get(routeNo).legs.get(legNo).steps.get(stepNo + 1)).street_name;
                }
            } else if (directionResult.routes.get(routeNo).legs.get(legNo).steps.size() - 1 > stepNo) {
                streetName = ((Steps) directionResult.routes.get(routeNo).legs.get(legNo).steps.get(stepNo + 1)).street_name;
            } else {
                // On the leg's last step there is no next step in it, so the current step's street
                // is used.
                streetName = ((Steps) directionResult.routes.get(routeNo).legs.get(legNo).steps.get(stepNo)).street_name;
            }
        } catch (Exception npe) {
            this.saveExceptionLog("getSteetName(int routeNo, int legNo, int stepNo) : " + npe.toString());
        }
        return streetName;
    }
}
