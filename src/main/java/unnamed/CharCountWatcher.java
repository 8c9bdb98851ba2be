/*
 * Updates the remaining-character counter after each edit of the watched text; the other two
 * TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopEvaluationView;

public final class CharCountWatcher implements TextWatcher
{
    private  WeShopEvaluationView view;

    public CharCountWatcher(WeShopEvaluationView weShopEvaluationView)
    {
        view = weShopEvaluationView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // 剩余可输入字数（上限140）
        int len = 140 - s.length();
        // Every "#" in the string resource is replaced by the count. No floor is applied, so 25
        // characters show 115 and 150 characters show -10.
        WeShopEvaluationView.getCountText(view).setText(WeShopEvaluationView.getActivity(view)
                .getString(R.string.shopleftcount).replace("#", String.valueOf(len)));
    }
}
