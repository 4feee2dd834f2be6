/*
 * Draws one daily task row from a DailyCoinsModel. The item id picks the title, content text and
 * image from the RewardResIds tables, and progress is shown as (done/max). The action button is
 * first set to its default look and is then restyled by task id, completion and receive type.
 */
package clover.golden.redeem.rewards.match.tb.ui.daily.adapter;

import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.base.adapter.BaseBindingViewHolder;
import clover.golden.redeem.rewards.match.tb.binding.ItemDailyTaskBinding;
import clover.golden.redeem.rewards.match.tb.config2.DailyCoinsModel;
import clover.golden.redeem.rewards.match.tb.config2.RewardResIds;

public class DailyRewardViewHolder extends BaseBindingViewHolder<DailyCoinsModel, ItemDailyTaskBinding> {

    public DailyRewardViewHolder(ItemDailyTaskBinding binding){
        super(binding);
    }

    @Override
    public void setItem(DailyCoinsModel item) {
        super.setItem(item);
        if(item == null){
            return;
        }
        // The item id must be a valid index into all three RewardResIds tables, or this throws
        // ArrayIndexOutOfBoundsException. A zero entry means there is no resource, and the view
        // keeps its current content.
        int icon = RewardResIds.iconIds[item.getId()];
        if (icon != 0){
            binding.tvDailyTitle.setText(icon);
        }
        int label = RewardResIds.labelIds[item.getId()];
        if (label != 0){
            binding.tvDailyContent.setText(label);
        }
        int path = RewardResIds.colorIds[item.getId()];
        if (path != 0){
            binding.imgDaily.setImageResource(path);
        }

        // For example, 2 done of 5 shows "(2/5)", and a coin value of 50 below shows "+50".
        String prefix = "(" + item.getCompleteCount() + "/" + item.getMaxCount() + ")";
        binding.tvCount.setText(prefix);

        String coinText = "+" + item.getCoin() ;
        // 重置默认状态
        binding.tvDaily.setText(R.string.main_wall_action);
        binding.tvDaily.setEnabled(true);
        binding.tvDaily.setBackgroundResource(R.drawable.daily_default_btn_bg);
        binding.tvCoin.setText(coinText);
        binding.tvCoin.setVisibility(View.VISIBLE);
        binding.imgIcon1.setVisibility(View.VISIBLE);
        // Task id 3 always shows the get label on the highlighted background, but the button can
        // be tapped only once the complete count equals the max count.
        if (item.getId() == 3){
            binding.tvDaily.setText(R.string.daily_btn_get);
            binding.tvDaily.setBackgroundResource(R.drawable.daily_btn_bg);
            if(item.getCompleteCount() == item.getMaxCount()){
                binding.tvDaily.setEnabled(true);
            }else{
                binding.tvDaily.setEnabled(false);
            }
            // Receive type 2 disables the button and hides the coin text and icon, and this
            // overrides the completion check above; the other branch applies the same rule.
            if(item.getReceiveType() == 2){
                binding.tvDaily.setEnabled(false);
                binding.tvCoin.setVisibility(View.INVISIBLE);
                binding.imgIcon1.setVisibility(View.INVISIBLE);
            }

        }else{
            //领取。按钮
            if(item.getCompleteCount() == item.getMaxCount()){
                binding.tvDaily.setText(R.string.daily_btn_get);
                binding.tvDaily.setBackgroundResource(R.drawable.daily_btn_bg);
            }
            if(item.getReceiveType() == 2){
                binding.tvDaily.setEnabled(false);
                binding.tvCoin.setVisibility(View.INVISIBLE);
                binding.imgIcon1.setVisibility(View.INVISIBLE);
            }
        }

    }
}
