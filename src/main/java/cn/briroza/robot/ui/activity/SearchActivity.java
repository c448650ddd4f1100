/*
 * Runs the search screen with two panels: his holds the history and the hot keywords for a day,
 * week or month, and xianshi holds album and song results. Each query is posted as a one-key JSON
 * object through RequestData, and the answer reaches a Consumer on the main thread. History is
 * kept newest first in memory, stored as one newline-joined preference string and handed to its
 * adapter after each change. onCreate loads the stored history and requests the day's hot
 * keywords.
 */
package cn.briroza.robot.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.briroza.robot.R;
import cn.briroza.robot.common.Const;
import cn.briroza.robot.netty.SharedPreferencesUtils;
import cn.briroza.robot.utils.LogUtil;
import cn.briroza.robot.utils.RequestData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches albums and songs; shows the search history and the keywords searched most in a period.
 */
public class SearchActivity extends AppCompatActivity implements SearchRvAdapter.RvItemOnclickListener {

    /**
     * These views must be set by ButterKnife.bind before onCreate's loop uses them.
     */
    EditText edit;
    LinearLayout includeTop;
    RelativeLayout activitySearch;
    TextView sousuo;
    RecyclerView historylist;
    RelativeLayout historyclear;
    LinearLayout xianshi;
    LinearLayout his;
    RecyclerView rv;
    RadioButton oneday;
    ImageView dayIv;
    RadioButton oneweek;
    ImageView weekIv;
    RadioButton onmouth;
    ImageView mounthIv;
    RecyclerView rvalbum;
    RecyclerView rvsong;
    LinearLayout rvalbumlayout;
    LinearLayout rvsonglayout;
    TextView albumnum;
    TextView songnum;
    SmartRefreshLayout albumswp;
    SmartRefreshLayout songswp;

    /**
     * Newest keyword first; search removes a keyword before inserting it at index 0, so it never
     * holds the same keyword twice.
     */
    private final List<String> history = new ArrayList<>();
    /**
     * Built over the history list; saveHistory hands it the list again after each change.
     */
    private SearchRvAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // A RecyclerView lays out no rows until it has a layout manager, so all four lists get
        // one.
        for (RecyclerView list : new RecyclerView[]{historylist, rv, rvalbum, rvsong}) {
            list.setLayoutManager(new LinearLayoutManager(this));
        }
        // TextUtils.split returns an empty array for an empty string, so a first start gives an
        // empty history instead of one blank row.
        history.addAll(Arrays.asList(TextUtils.split((String) SharedPreferencesUtils.getParam(this, "searchhistory", ""), "\n")));
        historyAdapter = new SearchRvAdapter(this, history);
        historyAdapter.setRvItemOnclickListener(this);
        historylist.setAdapter(historyAdapter);
        // The day button takes the default branch, which marks the day tab and loads its hot
        // keywords at start.
        onClick(oneday);
    }

    public void onClick(View view) {
        // Any id other than edit, sousuo and historyclear falls to the default branch, which
        // treats the view as one of the three period buttons.
        switch (view.getId()) {
            case R.id.edit:
                his.setVisibility(View.VISIBLE);
                xianshi.setVisibility(View.GONE);
                break;
            case R.id.sousuo:
                search(edit.getText().toString().trim());
                break;
            case R.id.historyclear:
                history.clear();
                saveHistory();
                break;
            default:
                // Exactly one indicator stays visible; INVISIBLE, unlike GONE, keeps each hidden
                // indicator's space.
                dayIv.setVisibility(view == oneday ? View.VISIBLE : View.INVISIBLE);
                weekIv.setVisibility(view == oneweek ? View.VISIBLE : View.INVISIBLE);
                mounthIv.setVisibility(view == onmouth ? View.VISIBLE : View.INVISIBLE);
                // A view that is neither oneday nor oneweek maps to month, so onmouth gives month.
                String period = view == oneday ? "day" : view == oneweek ? "week" : "month";
                post(Const.HOTKEYWORD, "period", period, response -> {
                    // Each answer builds a fresh adapter and replaces the old one instead of
                    // updating it.
                    SearchRvAdapter hot = new TextRvAdapter(this, response.optJSONArray("data"));
                    // The click reads the keyword from this adapter's own rows, so tapping row 0
                    // searches the top-ranked keyword.
                    hot.setRvItemOnclickListener((pos, row) -> search(hot.datas.get(pos)));
                    rv.setAdapter(hot);
                });
        }
    }

    /** History rows: shanchu removes the keyword, the rest searches it. */
    @Override
    public void RvItemOnclick(int pos, View view) {
        // The delete view is told apart by its id; a tap anywhere else on the row searches that
        // keyword again, which also moves it to the front.
        if (view.getId() == R.id.shanchu) {
            history.remove(pos);
            saveHistory();
        } else {
            search(history.get(pos));
        }
    }

    private void search(String keyword) {
        // Callers trim first, so blank input arrives here empty and only shows a toast.
        if (keyword.isEmpty()) {
            Toast.makeText(this, R.string.keyword_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Writing the keyword back shows what was searched when it came from a history or
        // hot-keyword tap.
        edit.setText(keyword);
        // Removing and then inserting at 0 moves a repeat to the front. For example, [sheep,
        // bedtime] plus bedtime gives [bedtime, sheep].
        history.remove(keyword);
        history.add(0, keyword);
        // History is saved before the request, so the keyword stays in history even if the request
        // fails.
        saveHistory();
        // Both result lists are replaced, and the panels switch from history to results, only when
        // an answer arrives.
        post(Const.SEARCHKEYWORD, "keyword", keyword, response -> {
            JSONObject data = response.optJSONObject("data");
            show(data.optJSONArray("albums"), rvalbum, rvalbumlayout, albumnum);
            show(data.optJSONArray("songs"), rvsong, rvsonglayout, songnum);
            xianshi.setVisibility(View.VISIBLE);
            his.setVisibility(View.GONE);
        });
    }

    /**
     * A section with no items is hidden but its count still becomes 0; two songs set the count to
     * 2 and show the songs section.
     */
    private void show(JSONArray items, RecyclerView list, LinearLayout layout, TextView num) {
        list.setAdapter(new TextRvAdapter(this, items));
        num.setText(String.valueOf(items.length()));
        layout.setVisibility(items.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores first and then refreshes the adapter. Each change to history goes through here, so
     * the stored string and the shown rows stay in step, and the newline join matches the split in
     * onCreate.
     */
    private void saveHistory() {
        SharedPreferencesUtils.setParam(this, "searchhistory", TextUtils.join("\n", history));
        historyAdapter.updata(history);
    }

    /**
     * Builds {key: value} with JSONObject.quote escaping both parts; keyword duck gives
     * {"keyword":"duck"}. The request number is the current time in milliseconds and the token is
     * empty. A failure is only logged, so the screen stays as it was.
     */
    private void post(String url, String key, String value, final Consumer<JSONObject> onAnswer) {
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{" + JSONObject.quote(key) + ":" + JSONObject.quote(value) + "}");
        RequestData.OKHttpPostJson(url, System.currentTimeMillis() + "", "", requestbody, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject response) {
                onAnswer.accept(response);
            }

            @Override
            public void onFailure(JSONObject error) {
                LogUtil.debug("search failed" + error.toString());
            }
        });
    }

    /** Plain text rows: history rows without shanchu. */
    static class TextRvAdapter extends SearchRvAdapter {

        /**
         * Copies each array element as a string into the base adapter's rows, keeping the server's
         * order.
         */
        TextRvAdapter(Context context, JSONArray items) {
            super(context, new ArrayList<>());
            for (int i = 0; i < items.length(); i++) {
                datas.add(items.optString(i));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ((NormalHolder) holder).shanchu.setVisibility(View.GONE);
        }
    }
}
