/*
 * Declares a BaseFragment subclass with an empty body and no added behavior.
 */
package come.isuixin.ui.fragments;

public class UserEvaluationFragment extends BaseFragment {
}
