/*
 * Callback with one method that receives a result as a plain Object.
 */
package come.isuixin.ui;

/**
 * 返回值回调
 */
public interface ResultCallback {

    void onResult(Object data);
}
