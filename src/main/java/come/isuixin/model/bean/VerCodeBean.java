package come.isuixin.model.bean;

/**
 * 获取验证码的整个网关返回（code、msg、bizContent），与 OriBean 相同
 */

public class VerCodeBean extends OriBean {
}
