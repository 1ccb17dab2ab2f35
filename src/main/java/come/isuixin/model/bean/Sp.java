/*
 * Pairs a name with a list of string parameters, held as public fields only.
 */
package come.isuixin.model.bean;

import java.util.List;

public class Sp {

    public String spName;
    public List<String> param;
}
