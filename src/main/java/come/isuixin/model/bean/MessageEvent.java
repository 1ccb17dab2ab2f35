/*
 * Carries a msg string and a zhimaNo string together; both fields are public, so direct writes and
 * the setters change the same state.
 */
package come.isuixin.model.bean;

public class MessageEvent {
    public String msg;
    public String zhimaNo;

    public MessageEvent(String msg, String zhimaNo) {
        this.msg = msg;
        this.zhimaNo = zhimaNo;
    }

    public String getMsg() {
        return msg;
    }

    public String getZhimaNo() {
        return zhimaNo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setZhimaNo(String zhimaNo) {
        this.zhimaNo = zhimaNo;
    }
}
