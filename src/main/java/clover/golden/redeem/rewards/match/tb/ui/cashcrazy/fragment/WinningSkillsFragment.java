/*
 * Fills the winning-skills screen with two texts. The first is joined from three string resources,
 * with the middle part coloured and bold. The second is formatted with ten times the dollar reward
 * multiple from AppPreferences.
 */
package clover.golden.redeem.rewards.match.tb.ui.cashcrazy.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.BaseFragment;
import clover.golden.redeem.rewards.match.tb.binding.DialogContentBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.utils.ResourceUtils;

public class WinningSkillsFragment extends BaseFragment<DialogContentBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_winning_skills;
    }

    @Override
    protected void initView(View view) {
        String str1 = ResourceUtils.getString(R.string.crazy_winning_skills_content1_1);
        String str2 = ResourceUtils.getString(R.string.crazy_winning_skills_content1_2);
        String str3 = ResourceUtils.getString(R.string.crazy_winning_skills_content1_3);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The text is str1, a space, str2 and then str3. The spans therefore run from
        // str1.length(), where the space sits, to str1.length()+str2.length()+1, the end of str2.
        // For example, with a 5-char str1 and a 4-char str2 they cover indexes 5 to 9: the space
        // plus str2, with str3 unstyled.
        spannableString.append(str1).append(" ").append(str2).append(str3);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4250ff")),
                str1.length(), str1.length()+str2.length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                str1.length(), str1.length()+str2.length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvContent1.setText(spannableString);
        // The multiple is scaled by 10 before formatting; a multiple of 1.5 passes 15.0 to the
        // format string.
        binding.tvContent.setText(ResourceUtils.getFormattedString(R.string.crazy_winning_skills_content3,
                AppPreferences.getDollarRewardMultiple() * 10.0F));
    }
}
