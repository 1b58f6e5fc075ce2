/*
 * Shows a list of news items, each with a relative timestamp and a body that may contain one link.
 * Binding parses the body as HTML and looks for the first effect tag. If there is one, its title
 * becomes a clickable range in the text and its href goes to a LinkClickListener. Tapping the link
 * parses the href as an intent URI, narrows the intent, and starts it with the adapter's context.
 */
package com.ixmedor.app.ui.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.text.link.LinkItem;
import com.text.link.LinkText;
import com.text.link.OnLinkClickListener;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.NewsInfo;
import com.ixmedor.app.bean.UserInfo;
import com.ixmedor.app.utils.SessionUtils;
import com.ixmedor.app.utils.TimeUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class NewsAdapter extends RecyclerView.Adapter {
	private ArrayList<NewsInfo.Data> newsList;
	private Context context;
	/**
	 * A constant case label: links are built with this type, and LinkClickListener acts only on
	 * links of this type.
	 */
	private final int linkActionType = 3;

	public NewsAdapter(Context context, ArrayList<NewsInfo.Data> newsList) {
		this.context = context;
		this.newsList = newsList;
	}

	@Override
	public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
		return new NewsViewHolder(view);
	}

	/**
	 * Binding stops early if the item or the current time is missing. It also stops if createdAt
	 * is empty, which means the content view is set only when a timestamp exists. In each of these
	 * cases the views keep whatever text they held before.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		NewsViewHolder viewHolder = (NewsViewHolder) holder;
		NewsInfo.Data newsInfo = newsList.get(position);
		if (newsInfo == null) return;
		DateTime currentTime = TimeUtils.getCurrentTime();
		if (currentTime == null) return;
		LocalDate currentDay = currentTime.toLocalDate();
		if (currentDay == null) return;
		int currentYear = currentDay.getYear();
		int currentMonth = currentDay.getMonthOfYear();
		int currentDate = currentDay.getDayOfMonth();
		if (!TextUtils.isEmpty(newsInfo.getCreatedAt())) {
			// createdAt must be decimal epoch milliseconds, or parseLong throws
			// NumberFormatException. It is read in the zone of the current time, so it matches the
			// day being compared against.
			LocalDateTime newsTime = new LocalDateTime(Long.parseLong(newsInfo.getCreatedAt()), TimeUtils.getCurrentTime().getZone());
			String timeFmt = "";
			LocalDate today = new LocalDate(currentYear, currentMonth, currentDate);
			String hm = "HH:mm";
			// A time on the current calendar day gets the today prefix, and one on the day before
			// gets the yesterday prefix. Anything older falls back to month-day and HH:mm.
			if (newsTime.toLocalDate().isEqual(today)) {
				timeFmt = "今天 " + hm;
			} else if (newsTime.toLocalDate().isEqual(today.minusDays(1))) {
				timeFmt = "昨天 " + hm;
			} else {
				timeFmt = "MM-dd " + hm;
			}
			viewHolder.newsTime.setText(newsTime.toString(timeFmt));
			if (!TextUtils.isEmpty(newsInfo.getContent())) {
				Document doc = Jsoup.parse(newsInfo.getContent());
				Elements elements = doc.getElementsByTag("effect");
				if (!elements.isEmpty()) {
					elements.get(0).attr("target");
					String href = elements.get(0).attr("href");
					String name = elements.get(0).attr("title");
					// Mark the <effect> tag's position, then put its title there as a clickable range
					elements.get(0).text("$$$");
					int start = doc.text().indexOf("$$$");
					int end = start + name.length();
					String text = doc.text().replace("$$$", name);
					SpannableStringBuilder builder = new SpannableStringBuilder(text);
					LinkItem link = new LinkItem();
					link.setStart(start);
					link.setEnd(end);
					link.setText(builder);
					// A new listener is built for each bound item, so each link keeps its own
					// href. The shared field holds only the most recent one.
					linkListener = new LinkClickListener(href);
					link.setListener(linkListener);
					link.setType(linkActionType);
					UserInfo userInfo = SessionUtils.getUserInfo();
					// The link is only registered for users without a phone number
					if (userInfo != null && TextUtils.isEmpty(userInfo.getMobilePhoneNumber())) {
						LinkText.addLink(link);
					}
					// Runs whether or not the link was registered, so the title text always
					// appears, with the link color passed in.
					LinkText.apply(viewHolder.newsContent, builder, Color.parseColor("#0066FF"));
				} else {
					// Without an effect tag, the raw content string is shown as is, markup
					// included.
					viewHolder.newsContent.setText(newsInfo.getContent());
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return newsList == null ? 0 : newsList.size();
	}

	public class NewsViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.news_time)
		TextView newsTime;
		@BindView(R.id.news_content)
		TextView newsContent;

		public NewsViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			AutoUtils.auto(itemView);
		}
	}

	private LinkClickListener linkListener;

	/**
	 * Opens the href captured when the row was bound. It reads the adapter's context, which is why
	 * it is an inner class.
	 */
	class LinkClickListener implements OnLinkClickListener {
		private String url;

		public LinkClickListener(String url) {
			this.url = url;
		}

		@Override
		public void onLinkClick(LinkItem link) {
			switch (link.getType()) {
				case linkActionType:
					try {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						// The selector and all URI grant flags are cleared, so the parsed intent
						// cannot redirect resolution or pass URI permissions. A component outside
						// this app's package is dropped and BROWSABLE is added, so only activities
						// that accept browsable intents can receive it.
						intent.setSelector(null);
						intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
								| Intent.FLAG_GRANT_WRITE_URI_PERMISSION
								| Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
								| Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
						ComponentName component = intent.getComponent();
						if (component == null || !context.getPackageName().equals(component.getPackageName())) {
							intent.setComponent(null);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
						}
						context.startActivity(intent);
					} catch (URISyntaxException e) {
						// A malformed href is only logged, and tapping it does nothing.
						e.printStackTrace();
					}
					break;
			}
		}
	}
}
