package come.isuixin.model.bean;

/**
 * 冻结（预授权）参数：bizContent 中的 value，与 PayBean 相同，直接交给 PayTask.payV2
 */

public class FreeUrlBean extends PayBean {
}
