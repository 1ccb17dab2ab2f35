/*
 * Outer gateway reply; bizContent stays a raw JSON string, so every caller parses it a second time
 * into its own bean.
 */
package come.isuixin.model.bean;

/**
 * 网关返回的外层数据：code、msg，以及 bizContent（业务数据，是一段 JSON 字符串，需要再解析）
 */

public class OriBean {

    public String code;
    public String msg;
    public String bizContent;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getBizContent() {
        return bizContent;
    }
}
