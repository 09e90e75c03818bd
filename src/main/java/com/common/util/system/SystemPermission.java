/*
 * Wraps runtime permission requests and checks. Requests are sent only on API 23 and above and do
 * nothing on older versions. Results arrive in the activity's onRequestPermissionsResult with the
 * given request code, or with PERMISSION_CODE when none is passed.
 */
package com.common.util.system;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

public class SystemPermission {
    /**
     * Default request code, 100, for the overloads that take none.
     */
    public static final int PERMISSION_CODE = 100 ;

    public static void requestPermissions(Activity activity,String permission,int requestCode){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission}, requestCode);
        }
    }

    public static void requestPermissions(Activity activity,String permission){
        requestPermissions(activity,permission,PERMISSION_CODE);
    }

    public static void requestPermissions(Activity activity,String[] permission,int requestCode){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ActivityCompat.requestPermissions(activity,
                    permission, requestCode);
        }
    }

    public static void requestPermissions(Activity activity,String[] permission){
        requestPermissions(activity,permission,PERMISSION_CODE);
    }

    public static boolean checkSelfPermission(Context context, String permission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return ActivityCompat.checkSelfPermission(context,permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // Below API 23 PermissionChecker is used, which also reports a permission denied through
        // app ops; only PERMISSION_GRANTED yields true.
        return PermissionChecker.checkSelfPermission(context,permission)
        == PackageManager.PERMISSION_GRANTED;
    }
}
