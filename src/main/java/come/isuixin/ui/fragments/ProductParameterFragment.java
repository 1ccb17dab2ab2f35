/*
 * A BaseFragment subclass that adds no members of its own.
 */
package come.isuixin.ui.fragments;

public class ProductParameterFragment extends BaseFragment {
}
