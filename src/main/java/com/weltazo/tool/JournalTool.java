/*
 * Produces a text report of the locally stored statistics records and writes it to journal.txt in
 * the app's files directory. startJournal first writes a header with version, time, total row
 * count and clean-up mode, then lists all app IDs. For each app ID it loads that ID's records and
 * tallies them by send status and by event name, and it names configured events that never
 * appeared. Text builds up in the write field through addWrite. The status lists and event tallies
 * are instance state that is reset for each app ID, so one instance must not run two journals at
 * the same time.
 */
package com.weltazo.tool;

import android.content.Context;

import com.weltazo.constant.Constant;
import com.weltazo.constant.VariableConfig;
import com.weltazo.database.dao.AppIdDAO;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.table.AppIdTable;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.SendType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a plain-text report of stored post data, grouped by app ID, into the write buffer, and
 * writes it to the journal file (files/journal.txt), appended when isAppend is set.
 */
public class JournalTool {
	private String Tag = JournalTool.class.getSimpleName();
	private Context context;
	/**
	 * One JSONObject per distinct event name, with keys event and number holding its count.
	 */
	private ArrayList<JSONObject> haveEvent;
	/**
	 * Configured event names not yet seen. It starts as a copy of VariableConfig.events, so
	 * removing names leaves the config list unchanged.
	 */
	private ArrayList<String> noEvent;
	private ArrayList<PostDateTable> fail;
	private ArrayList<PostDateTable> succees;
	private ArrayList<PostDateTable> wait;
	private String write = "";
	/**
	 * True appends each report to the existing file; false overwrites it.
	 */
	private boolean isAppend;

	public JournalTool(Context context, boolean isAppend) {
		this.context = context;
		this.isAppend = isAppend;
		initData();
	};

	private void initData() {
		haveEvent = new ArrayList<JSONObject>();
		noEvent = new ArrayList<String>(VariableConfig.events);

		fail = new ArrayList<PostDateTable>();
		succees = new ArrayList<PostDateTable>();
		wait = new ArrayList<PostDateTable>();

		write = "";
	}

	public void startJournal() {

		// Text is reset here; the status lists and event counts per app ID in setSendStatu.
		initData();
		setSDKVersion();
		// The same app ID list feeds both the header line and the per-app loop below.
		ArrayList<AppIdTable> data_appid = AppIdDAO.getAll(context);
		setWriteAppid(data_appid);
		addWrite("本次统计数据总条数为："
				+ PostDataDAO.getAll(context).size() + " 条");
		addWrite("本次统计清理状态为："
				+ Constant.isDebug
				+ "true为不清理数据不清理表，false为1000条清理数据200000清理表");
		for (AppIdTable temp : data_appid) {
			addWrite("\n");
			addWrite("根据APPID统计细则");
			addWrite(temp.getAppid() + ":");
			ArrayList<PostDateTable> datas = PostDataDAO
					.getAllByGameAppID(context, temp.getAppid());
			setReslut(datas);
		}
		// 统计结果写入日志文件
		try (Writer out = new OutputStreamWriter(new FileOutputStream(
				new File(context.getFilesDir(), "journal.txt"), isAppend), "UTF-8")) {
			// The try-with-resources closes the writer even if write throws; an IOException is
			// only printed, and the report remains in memory.
			out.write(write);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null or empty list gets its own line and skips the tally entirely.
	 */
	private void setReslut(ArrayList<PostDateTable> datas) {
		if (datas == null) {
			addWrite("数据为null");
		} else if (datas.size() == 0) {
			addWrite("数据为条数为0");
		} else {
			addWrite("本次统计数据条数为：" + datas.size());
			setSendStatu(datas);
		}
	}

	private void setWriteAppid(ArrayList<AppIdTable> datas) {
		String appids = "";
		for (AppIdTable appIdTable : datas) {
			appids += "  " + appIdTable.getAppid();
		}
		addWrite("本次统计数据APPID为：" + appids);
	}

	private void setSendStatu(ArrayList<PostDateTable> datas) {
		haveEvent.clear();
		noEvent = new ArrayList<String>(VariableConfig.events);
		fail.clear();
		succees.clear();
		wait.clear();
		// A record whose sendType is none of the three values joins no status list but still has
		// its event tallied, so success + fail + wait can be less than the per-app count.
		for (PostDateTable data : datas) {
			if (data.sendType == SendType.FAIL) {
				fail.add(data);

			} else if (data.sendType == SendType.SUCCESSS) {
				succees.add(data);

			} else if (data.sendType == SendType.WAIT) {
				wait.add(data);
			}
			countEvent(data);
		}
		addWrite("本次截止成功： " + succees.size() + "条");
		addWrite("本次截止失败： " + fail.size() + "条");
		addWrite("还有： " + wait.size() + "条未发送（PS：详情将最后打印）");
		addWrite("接入事件有:");
		addWrite(chanArrToStHas(haveEvent));
		addWrite("未接入事件有:");
		addWrite(chanArrToSt(noEvent));
	}

	/**
	 * Joins entries with " | " and leaves a trailing separator, e.g. [login, pay] gives "login |
	 * pay | "; an empty list gives a fixed notice instead.
	 */
	private String chanArrToSt(ArrayList<String> datas) {
		String re = "";
		if (datas.size() == 0) {
			re = "没有发现接入事件，请检查";
		} else {
			for (String temp : datas) {
				re += temp + " | ";
			}
		}
		return re;
	}

	/**
	 * Gives event(count)| per entry, e.g. login(2)|pay(1)|; an entry missing either key is printed
	 * as a stack trace and left out.
	 */
	private String chanArrToStHas(ArrayList<JSONObject> datas) {
		String re = "";
		if (datas.size() == 0) {
			re = "没有发现接入事件，请检查";
		} else {
			for (JSONObject data : datas) {
				try {
					re += data.getString("event") + "(" + data.getInt("number")
							+ ")" + "|";
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return re;
	}

	/**
	 * 统计每个事件出现的次数，并从未接入事件中移除
	 */
	private void countEvent(PostDateTable data) {
		try {
			// A record whose data has no string "event" field throws here and is left out of the
			// event tally, but it keeps its status count from setSendStatu.
			String event = new JSONObject(data.getData()).getString("event");
			boolean ishave = false;
			JSONObject newEvent = new JSONObject();
			// Linear search by name; records login, login, pay end as login(2) followed by pay(1).
			for (int i = 0; i < haveEvent.size(); i++) {
				if (haveEvent.get(i).getString("event").equals(event)) {
					haveEvent.get(i).put("number",
							haveEvent.get(i).getInt("number") + 1);
					ishave = true;
					break;
				}
			}
			if (!ishave) {
				newEvent.put("event", event);
				newEvent.put("number", 1);
				haveEvent.add(newEvent);
				// Runs only on the first sighting of a name; an event not in the configured list
				// is still counted, and there is nothing to remove.
				noEvent.remove(event);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setSDKVersion() {
		addWrite("sdkVersion: 4.0.8");
		addWrite("time: " + DeviceUtil.getOffsetTime());

	}

	public void addWrite(String text) {
		// Every text becomes its own line, so passing "\n" adds one blank line.
		write += text + "\n";
	}

}
