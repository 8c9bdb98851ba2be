package org.peldevik.client2791147.view;

import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;

import unnamed.CityListInfo;
import unnamed.CitySelectAdapter;
import unnamed.LoadingDialog;
import unnamed.SelectCityResultHandler;

/**
 * 地区选择：level 0 省、1 市、2 区县。The first rows (one per level) are the regions picked so far
 * and lead back; preCityList holds them.
 */
public class WeShopSelectCityView extends LinearLayout {

	private BaseActivity activity;
	private LoadingDialog progressDialog;
	private ListView listView;
	private int level;
	private ArrayList preCityList;

	public WeShopSelectCityView(BaseActivity context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final void bind(BaseActivity activity, CityListInfo info, int level, ArrayList preCity) {
		this.activity = activity;
		this.level = level;
		preCityList = preCity;
		progressDialog = LoadingDialog.create(activity);
		activity.showTitledList("选择地区", null);
		listView.setAdapter(new CitySelectAdapter(this, activity, info.cities));
		// The next level's answer is passed up, or closes this level.
		activity.setOnActivityResultListener(new SelectCityResultHandler(this));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	/** The regions picked on the levels before this one (CityEntry, parcelable). */
	public static ArrayList getPreCityList(WeShopSelectCityView view) {
		return view.preCityList;
	}

	public static LoadingDialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}
}
