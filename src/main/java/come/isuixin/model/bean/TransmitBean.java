/*
 * Carries a source string and an object of any type; serializing it succeeds only if obj is null
 * or itself Serializable.
 */
package come.isuixin.model.bean;

import java.io.Serializable;

public class TransmitBean implements Serializable{
    public String from;
    public  Object obj;

    public String getFrom() {
        return from;
    }
    public Object getObj() {
        return obj;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
