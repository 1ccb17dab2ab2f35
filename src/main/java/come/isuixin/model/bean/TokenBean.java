/*
 * Login token parsed from bizContent, returned unchanged by getToken.
 */
package come.isuixin.model.bean;

/**
 * 登录成功后 bizContent 中的 token
 */

public class TokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}
