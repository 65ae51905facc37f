/*
 * Handles a tap on the clock button. It checks the location fix, the shift times and the device
 * binding, then either submits the clock record directly or opens a confirmation dialog for
 * lateness, early leave or being out of range. It reads and writes fields of the shared SignOn
 * activity, such as exceptionType, clockRemark, unusedFlag and officeRange. It passes itself and
 * the computed distance values to the dialog listeners, which chain further prompts.
 * signOn.clockedIn chooses between clock-in and clock-out, and every submission goes through
 * signOn.submitClock().
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.util.DateUtils;
import com.qcremote.DefaultApplication;

//"打卡"按钮的点击监听器。
class ClockInClickListener implements View.OnClickListener {
    final SignOn signOn;

    ClockInClickListener(SignOn signOn) {
        this.signOn = signOn;
    }

    @Override
    public void onClick(View v) {
        // The tap does anything only when checkNetwork() returns false; otherwise it returns
        // silently with no message.
        if (!DefaultApplication.checkNetwork()) {
            signOn.sendState.equals("sendOK");
            // A null, empty or "0" longitude or latitude, or a null or empty address, means
            // LocationReceiver has not stored a usable fix yet, so nothing is submitted.
            if ((signOn.longitude == null) || (signOn.latitude == null) || (signOn.position == null) || signOn.longitude.equals("0") || signOn.latitude.equals("0") || signOn.longitude.equals("") || signOn.latitude.equals("") || signOn.position.equals("")) {
                signOn.showToast("定位出错，请稍后再试!", Toast.LENGTH_SHORT);
            } else {
                // Clearing unusedFlag makes the refresh button reload init data instead of
                // relocating.
                if (signOn.startTime.equals("") || signOn.endTime.equals("")) {
                    signOn.unusedFlag = false;
                    signOn.showToast("您还未设置过考勤班次，请联系管理员", Toast.LENGTH_SHORT);
                } else {
                    // rangeConfigured is computed before officeRange is defaulted below; the order
                    // matters, because after the default an empty range no longer looks empty.
                    boolean rangeConfigured = true;
                    double curDistance = 0.0;
                    double limitDistance = 0.0;

                    if (signOn.officeLongitude.equals("") || signOn.officeLatitude.equals("") || signOn.officeRange.equals("")) {
                        rangeConfigured = false;
                    }
                    // Defaulting to "0" lets parseDouble succeed later. With office coordinates
                    // but no range, hasOfficeLocation becomes true and limitDistance is 0, yet
                    // rangeConfigured stays false, so no out-of-range prompt appears.
                    if (signOn.officeRange.equals("")) {
                        signOn.officeRange = "0";
                    }
                    String loginFlags = DefaultApplication.readString("User_Info", "loginFlags");
                    String readString = DefaultApplication.readString("User_Info", "serialNumber");
                    String deviceId = DefaultApplication.getDeviceId();

                    // The tap is allowed when no login flag or serial number is stored, when
                    // loginFlags is "true", or when this device id equals the stored serial
                    // number; any other case gets the other-device toast.
                    if ((loginFlags.equals("") || readString.equals("") || loginFlags.equals("true")) || (deviceId.equals(readString))) {

                        boolean hasOfficeLocation = false;
                        if (!signOn.officeLongitude.equals("") && !signOn.officeLatitude.equals("") && !signOn.officeRange.equals("")) {
                            hasOfficeLocation = true;
                        }

                        // Without office coordinates both distances stay 0.0, so the out-of-range
                        // tests below are false.
                        if (hasOfficeLocation) {
                            LatLng officeLocation = new LatLng(Double.parseDouble(signOn.officeLatitude), Double.parseDouble(signOn.officeLongitude));
                            LatLng currentLocation = new LatLng(Double.parseDouble(signOn.latitude), Double.parseDouble(signOn.longitude));
                            curDistance = signOn.calculateDistance(officeLocation, currentLocation);
                            // officeRange is read as kilometres and scaled by 1000: "0.5" gives
                            // 500, and a distance of 800 over that limit passes (800 - 500) / 1000
                            // = 0.3 to formatPrice for the message.
                            limitDistance = Double.parseDouble(signOn.officeRange) * 1000;
                        }

                        signOn.clockRemark = "";

                        // The current time is cut to the minute with seconds fixed at :00 to fit
                        // the yyyy-MM-dd HH:mm:ss pattern. startTime and endTime get ":00"
                        // appended the same way, so they are expected as HH:mm.
                        String curDate = DateUtils.formatNow("yyyy-MM-dd HH:mm") + ":00";

                        // When clockedIn is false this is the start-of-work path, otherwise the
                        // end-of-work path. exceptionType is set to "2" or "3" respectively before
                        // any dialog opens.
                        if (!signOn.clockedIn) {
                            String curWorkTime = DateUtils.formatNow("yyyy-MM-dd") + " " + signOn.startTime + ":00";

                            int compareToStart = DateUtils.compare(curDate, curWorkTime, "yyyy-MM-dd HH:mm:ss");
                            //迟到
                            if (compareToStart == 1) {
                                //迟到类型
                                signOn.exceptionType = "2";
                                String t = DateUtils.formatDifference(curDate, curWorkTime, "yyyy-MM-dd HH:mm:ss");
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(signOn);
                                alertDialog.setMessage("您已迟到" + t + "，确定要打卡吗");
                                alertDialog.setTitle("提示");
                                // Lateness is checked first. The distance values travel with the
                                // listener, so the range check happens only after the user
                                // confirms the late clock-in.
                                alertDialog.setPositiveButton("确认", new LateArrivalDialogListener(this, curDistance, limitDistance, rangeConfigured));
                                alertDialog.setNegativeButton("取消", new ClockInCancelListener(this));
                                alertDialog.create().show();
                            } else if (curDistance > limitDistance && rangeConfigured) {
                                signOn.exceptionType = "2";
                                String t = DefaultApplication.formatPrice((curDistance - limitDistance) / 1000);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(signOn);
                                alertDialog.setMessage("您已经超出打卡范围[" + t + "公里],要继续打卡吗？");
                                alertDialog.setTitle("提示");
                                alertDialog.setPositiveButton("确认",new ClockInExceedReasonListener(this) );
                                alertDialog.setNegativeButton("取消", new ClockInExceedCancelListener(this));
                                alertDialog.create().show();
                            } else {
                                // On time and in range, or no range configured: submit with no
                                // dialog.
                                signOn.submitClock();
                            }
                        } else {

                            String curOffWorkTime = DateUtils.formatNow("yyyy-MM-dd") + " " + signOn.endTime + ":00";

                            int compareToEnd = DateUtils.compare(curDate, curOffWorkTime, "yyyy-MM-dd HH:mm:ss");

                            // A result of -1 is treated as before the shift end, meaning early
                            // leave; any other result falls through to the range check.
                            if (compareToEnd == -1) {
                                signOn.exceptionType = "3";
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(signOn);
                                alertDialog.setMessage("还未到下班时间，您确定要打卡吗，打卡将被视为早退");
                                alertDialog.setTitle("提示");
                                alertDialog.setPositiveButton("确认", new EarlyLeaveDialogListener(this, curDistance, limitDistance, rangeConfigured));
                                alertDialog.setNegativeButton("取消", new EarlyLeaveCancelListener(this));
                                alertDialog.create().show();
                            } else if (curDistance > limitDistance && rangeConfigured) {
                                signOn.exceptionType = "3";
                                String s = DefaultApplication.formatPrice((curDistance - limitDistance) / 1000);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(signOn);
                                alertDialog.setMessage("您已经超出打卡范围[" + s + "]公里,要继续打卡吗？");
                                alertDialog.setTitle("提示");

                                alertDialog.setPositiveButton("确认",new ClockOutExceedReasonListener(this));
                                alertDialog.setNegativeButton("取消", new ClockOutExceedCancelListener(this));
                                alertDialog.create().show();
                            } else {
                                signOn.submitClock();
                            }
                        }

                        // Logs the coordinates used for this tap, even when a dialog is still
                        // waiting for the user.
                        Log.i("location:", "longitude: " + signOn.longitude + ",latitude" + signOn.latitude + ",position" + signOn.position);

                    } else {
                        signOn.showToast("您的账号已在其他设备上登录过，需要先解除才能打卡", Toast.LENGTH_LONG);
                    }
                }
            }
        }
    }
}
