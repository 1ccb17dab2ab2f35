/*
 * Keeps live activities in insertion order in one lazily created instance, so finishActivity and
 * finishAll can close screens from anywhere.
 */
package come.isuixin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 说明：未销毁的Activity（BaseActivity创建时加入，销毁时移除）
 */

public class ActivityStack {

    private static ActivityStack instance;
    private List<Activity> activities = new ArrayList<>();

    /**
     * Created on the first call; later calls return the same object.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //关闭某一类的Activity
    public void finishActivity(Class<?> cls) {
        // The iterator's remove keeps the walk valid while entries are dropped; matching uses
        // exact class equality, so subclasses of cls stay open.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    //关闭所有Activity
    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after the loop rather than inside it, since removing during a for-each walk
        // would throw.
        activities.clear();
    }
}
