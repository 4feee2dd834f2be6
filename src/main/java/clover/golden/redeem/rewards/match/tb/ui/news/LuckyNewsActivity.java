/*
 * Shows a list of promoted news items fetched from the ad API and rewards coins for reading them.
 * loadData requests the items, parses the JSON into Document objects and binds them to a
 * RecyclerView. Tapping an item opens it in WebViewActivity for a result and records the tap time.
 * When that activity returns, onActivityResult adds coins to totalCoins if enough time passed and
 * the stored daily count allows it. The close image and onBack both hand totalCoins back to the
 * caller as the "totalCoins" extra.
 */
package clover.golden.redeem.rewards.match.tb.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.redeem.rewards.match.tb.R;
import clover.golden.redeem.rewards.match.tb.ads.mobitech.AdApiFactory;
import clover.golden.redeem.rewards.match.tb.ads.mobitech.model.Document;
import clover.golden.redeem.rewards.match.tb.ads.mobitech.model.Thumbnail;
import clover.golden.redeem.rewards.match.tb.base.BaseActivity;
import clover.golden.redeem.rewards.match.tb.base.common.web.WebViewActivity;
import clover.golden.redeem.rewards.match.tb.binding.NewsDialogBinding;
import clover.golden.redeem.rewards.match.tb.config2.AppPreferences;
import clover.golden.redeem.rewards.match.tb.network.callback.ErrorCallback;
import clover.golden.redeem.rewards.match.tb.utils.DateUtils;
import clover.golden.redeem.rewards.match.tb.utils.LocationUtils;
import clover.golden.redeem.rewards.match.tb.widget.ColorSpan;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyNewsActivity extends BaseActivity<NewsDialogBinding> {
	/**
	 * Coins earned during this visit only; they are returned to the caller, not saved here.
	 */
	private int totalCoins;
	/**
	 * Set when a news item is tapped; onActivityResult measures the time spent reading from it.
	 */
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setupStatusBar();
		binding.closeImage.setOnClickListener(view -> {
			Intent data = new Intent();
			data.putExtra("totalCoins", totalCoins);
			setResult(RESULT_OK, data);
			finish();
		});
		// The tip is a SpannableString with the coin image drawn inline.
		binding.newsTipsText.setText(buildRewardTips(getApplicationContext()));
	}

	@Override
	protected void loadData() {
		// The request runs on the io scheduler and the result is observed on the main thread, so
		// handleResponse and onFailed can touch views directly.
		AdApiFactory.create().getPromotedAds("promoted", LocationUtils.getUserCountry(this), "5")
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ErrorCallback() {
					@Override
					public void onNext(Object o) {
						handleResponse((ResponseBody) o);
					}


					@Override
					public void onFailed() {
						binding.loadingProgress.setVisibility(View.GONE);
						binding.errorText.setVisibility(View.VISIBLE);
					}

					// The progress view is hidden in every case. An empty or unparseable list adds
					// no items and shows no error text; only an IOException while reading the body
					// shows errorText.
					public void handleResponse(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								String result = new String(responseBody.bytes());
								ArrayList<Document> ads = parseAds(result);
								if (ads != null && ads.size() > 0) {
									showAds(ads);
								}
							} catch (IOException e) {
								binding.errorText.setVisibility(View.VISIBLE);
							}
						}
						binding.loadingProgress.setVisibility(View.GONE);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The interval is measured from the last news tap, not from the start of the returned
		// activity.
		float interval = System.currentTimeMillis() - lastClickTime;
		int showCount = AppPreferences.getLuckyNewsShowCount();
		// Reward a news visit of at least five seconds, once per day up to the count limit
		if (interval >= 5 * 1000 && DateUtils.isSameDay(AppPreferences.getLastEnterTime(), DateUtils.serverTime()) && showCount <= 10) {
			// The tier is chosen from the stored total coin value; for example, a total of
			// 6,000,000 fails the first check, passes <= 8,000,000 and adds 300.
			if (AppPreferences.getTotalCoinValue() <= 5000000) {
				totalCoins += 500;
			} else if (AppPreferences.getTotalCoinValue() <= 8000000) {
				totalCoins += 300;
			} else if (AppPreferences.getTotalCoinValue() <= 9000000) {
				totalCoins += 100;
			} else if (AppPreferences.getTotalCoinValue() <= 9500000) {
				totalCoins += 50;
			} else if (AppPreferences.getTotalCoinValue() <= 10000000) {
				totalCoins += 20;
			} else if (AppPreferences.getTotalCoinValue() <= 12000000) {
				totalCoins += 300;
			} else {
				totalCoins += 20;
			}
			// The count is written back only when a reward was given, so short visits do not use
			// up the limit.
			showCount++;
			AppPreferences.setLuckyNewsShowCount(showCount);
		}
	}

	/**
	 * Sets the same result as the close image before the base back handling runs, so both exits
	 * return the earned coins.
	 */
	@Override
	public void onBack() {
		Intent data = new Intent();
		data.putExtra("totalCoins", totalCoins);
		setResult(RESULT_OK, data);
		super.onBack();
	}

	/**
	 * Returns null unless responseStatus is 200; a missing status reads as 0 through optInt.
	 * getString and getJSONArray throw when a key is missing, so one incomplete document or
	 * thumbnail makes the whole call return null instead of a partial list.
	 */
	private ArrayList<Document> parseAds(String adsObjects) {
		try {
			JSONObject responseObj = new JSONObject(adsObjects);
			int status = responseObj.optInt("responseStatus");
			if (status == 200) {
				ArrayList<Document> ads = new ArrayList<>();
				JSONArray documents = responseObj.getJSONArray("documents");
				for (int i = 0; i < documents.length(); i++) {
					JSONObject document = documents.getJSONObject(i);
					Document doc = new Document();
					doc.setImpressionImageUrl(document.getString("impressionImageUrl"));
					doc.setTitle(document.getString("title"));
					doc.setDescription(document.getString("description"));
					doc.setClickUrl(document.getString("clickUrl"));
					doc.setOriginalUrl(document.getString("originalUrl"));
					doc.setAuthor(document.getString("author"));
					doc.setAuthorLogo(document.getString("authorLogo"));
					doc.setImageUrl(document.getString("imageUrl"));
					doc.setOriginalImageUrl(document.getString("originalImageUrl"));
					JSONArray thumbnailsArray = document.getJSONArray("thumbnails");
					ArrayList<Thumbnail> thumbnails = new ArrayList<>();
					for (int j = 0; j < thumbnailsArray.length(); j++) {
						JSONObject thumbnailObject = thumbnailsArray.getJSONObject(j);
						Thumbnail thumbnail = new Thumbnail();
						thumbnail.setUrl(thumbnailObject.getString("url"));
						thumbnail.setHeight(thumbnailObject.getString("height"));
						thumbnail.setWidth(thumbnailObject.getString("width"));
						thumbnails.add(thumbnail);
					}
					doc.setThumbnails(thumbnails);
					ads.add(doc);
				}
				return ads;
			}
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * Binds the parsed documents to rows inflated from layout_adapter_news_item. The RecyclerView
	 * adapter callbacks just forward to inflateViewHolder and bindItem.
	 */
	class NewsAdapter extends RecyclerView.Adapter {

		private ArrayList<Document> items;

		public NewsAdapter(ArrayList<Document> items) {
			this.items = items;
		}

		public NewsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(LuckyNewsActivity.this).inflate(R.layout.layout_adapter_news_item, parent, false);
			return new NewsViewHolder(view);
		}

		public void bindItem(NewsViewHolder holder, int poi) {
			Document item = items.get(poi);
			holder.title.setText(String.valueOf(item.getTitle()));
			// A JSON null read through getString arrives as the text "null", so that value is
			// shown as an empty description.
			if (!TextUtils.isEmpty(item.getDescription()) && !TextUtils.equals("null", item.getDescription())) {
				holder.description.setText(item.getDescription());
			} else {
				holder.description.setText("");
			}
			Glide.with(LuckyNewsActivity.this).load(item.getImageUrl()).into(holder.thumbnail);
			// The tap time is recorded right after WebViewActivity is started; onActivityResult
			// uses it to decide the reward.
			holder.itemView.setOnClickListener(view -> {
				WebViewActivity.startForResult(LuckyNewsActivity.this, item.getClickUrl());
				lastClickTime = System.currentTimeMillis();
			});
		}

		@Override
		public int getItemCount() {
			return this.items.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int poi) {
			this.bindItem((NewsViewHolder) holder, poi);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return this.inflateViewHolder(parent, viewType);
		}

		class NewsViewHolder extends RecyclerView.ViewHolder {
			TextView title;
			TextView description;
			ImageView thumbnail;

			public NewsViewHolder(View itemView) {
				super(itemView);
				this.thumbnail = itemView.findViewById(R.id.news_ad_thumbnail_iv);
				this.title = itemView.findViewById(R.id.news_ad_title);
				this.description = itemView.findViewById(R.id.news_ad_desc);
			}
		}
	}

	/**
	 * Each call creates a new adapter over the given list. The fixed size hint tells the
	 * RecyclerView that adapter changes do not resize it.
	 */
	private void showAds(ArrayList<Document> documents) {
		binding.newsAdList.setHasFixedSize(true);
		binding.newsAdList.setLayoutManager(new LinearLayoutManager(this));
		NewsAdapter adapter = new NewsAdapter(documents);
		binding.newsAdList.setAdapter(adapter);
	}

	/**
	 * The tag text is appended after the tip, and both spans cover exactly its characters. indexOf
	 * finds the appended copy unless the tip text already contains the same tag earlier.
	 */
	public CharSequence buildRewardTips(Context context) {
		String tipsstr = context.getResources().getString(R.string.news_reward_tips);
		String youtubeTag = "R.mipmap.img_news_coin";
		String simpleTips = tipsstr + youtubeTag;
		SpannableString spannableString = new SpannableString(simpleTips);
		int subStart = simpleTips.indexOf(youtubeTag);

		spannableString.setSpan(new ColorSpan(context, R.mipmap.img_news_coin, ImageSpan.ALIGN_BASELINE), subStart, subStart + youtubeTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {

			}
		}, subStart, subStart + youtubeTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lucky_news;
	}
}
