/*
 * Shows a list of strings, one row per entry, and reports taps on a row or on its shanchu view to
 * one registered listener, together with the row position. The list reference is held directly, so
 * updata swaps it and asks the RecyclerView to redraw every row. Each row is inflated from
 * historylist_item, and ButterKnife binds its child views inside the holder.
 */
package cn.briroza.robot.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.briroza.robot.R;
import cn.briroza.robot.utils.UIUtils;

import java.util.List;

public class SearchRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null while the adapter
     * is attached.
     */
    List<String> datas;
    Context mContext;

    public SearchRvAdapter(Context context, List<String> datas){
        this.datas = datas;
        this.mContext = context;
    }
    /**
     * Replaces the reference without copying it. notifyDataSetChanged then makes the RecyclerView
     * rebind every visible row.
     */
    public void updata(List<String> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout attributes of the item's root element are not
        // resolved against the RecyclerView here.
        View view = View.inflate(UIUtils.getContext(), R.layout.historylist_item,null);
        return new NormalHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        getItemViewType(position);
        NormalHolder normalHolder =(NormalHolder) holder;
        normalHolder.tv_songname.setText(datas.get(position));
        // Both listeners report the position captured at this bind together with the clicked view,
        // so a shanchu tap and a whole-row his_item tap differ only by the view. Nothing is
        // reported while no listener is set.
        normalHolder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRvItemOnclickListener != null) {
                    mRvItemOnclickListener.RvItemOnclick(position,view);
                }
            }
        });
        normalHolder.his_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRvItemOnclickListener != null) {
                    mRvItemOnclickListener.RvItemOnclick(position,view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }
    public interface RvItemOnclickListener{
        void RvItemOnclick(int pos, View view);
    }
    RvItemOnclickListener mRvItemOnclickListener;

    public void setRvItemOnclickListener(RvItemOnclickListener mRvItemOnclickListener) {
        this.mRvItemOnclickListener = mRvItemOnclickListener;
    }

    /**
     * Binds its three child views by id in the constructor, so historylist_item must contain
     * shanchu, tv_songname and his_item.
     */
    class NormalHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.shanchu)
        RelativeLayout shanchu;
        @BindView(R.id.tv_songname)
        TextView tv_songname;
        @BindView(R.id.his_item)
        LinearLayout his_item;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Returning the position makes each position its own view type. onCreateViewHolder ignores
     * viewType and inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @OnClick(R.id.shanchu)
    public void onClick() {
    }
}
