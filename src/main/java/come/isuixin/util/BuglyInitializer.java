/*
 * Sets up crash reporting through Bugly's CrashReport and keeps the given context in a public
 * static field. It reads the current process name from /proc, so reports upload only from the
 * process whose name equals the package name.
 */
package come.isuixin.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Description：Bugly工具类初始化Crash捕捉框架
 */

public class BuglyInitializer {

    public static Context appContext;

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file ends the name with NUL bytes; trim strips those and any whitespace,
            // so the name can equal the package name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    public static void initCrashReport(Context context){
        appContext = context;
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // If the name can't be read and is null, uploading stays on rather than being turned off.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        //第二个参数为注册时申请的AppId
        //第三个参数是SDK调试开关
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }
}
