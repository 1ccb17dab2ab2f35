/*
 * Declares no fields or methods, so an instance carries no data.
 */
package come.isuixin.model.bean;

public class ResponseInfo {
}
