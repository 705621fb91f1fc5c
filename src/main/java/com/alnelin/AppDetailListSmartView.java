/*
 * Shows a vertical, animatable list of app entries followed by a yellow footer row, where each
 * entry has an icon, a label, a line view, a percent or level text and a checkbox. setAppsIcons
 * must run first, because it builds the adapter, layout manager, spacing decoration and footer
 * that startAnimation and setIsBatteryInform then use. setIsBatteryInform switches every row
 * between showing the percent and showing a level from Lv 1 to Lv 3 against a threshold.
 * startAnimation replays a staggered layout animation over the rows. Checkbox states live in the
 * adapter's map keyed by position, and getHasSelected reports whether any is still ticked.
 */
package com.alnelin;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDetailListSmartView extends RelativeLayout {

    private RecyclerView recyclerView;
    private Animation itemAnimation;
    private LayoutAnimationController layoutAnimation;
    /**
     * Chooses the row text in bindHolder: true shows the percent, false shows Lv 1 to Lv 3.
     */
    private boolean isBatteryInform = false;
    private Context context;
    private List<AppInfo.Entry> appInfos;
    private AppAdapter adapter;
    /**
     * Boundary for Lv 3, also passed to every row's line view; it is 50 until setIsBatteryInform
     * replaces it.
     */
    private int threshold = 50;

    public AppDetailListSmartView(Context context) {
        super(context);
        init();
    }

    public AppDetailListSmartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        context = getContext();
        inflate(getContext(), R.layout.function_apps_detail, this);
        itemAnimation = AnimationUtils.loadAnimation(context, R.anim.appicon_out_anim);
        itemAnimation.setFillAfter(true);
        // Every row child gets this same animation. Fill-after keeps each row in the animation's
        // end state. A delay of 0.4 starts each next child 0.4 of the animation's duration after
        // the one before, in first-to-last order.
        layoutAnimation = new LayoutAnimationController(itemAnimation);
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        layoutAnimation.setDelay(0.4f);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // recyclerView is set only here, which Android calls after this view has been inflated
        // from layout XML.
        recyclerView = findViewById(R.id.appicon_recycler);
    }

    public void startAnimation(Animation.AnimationListener listener) {
        recyclerView.setLayoutAnimation(layoutAnimation);
        recyclerView.setLayoutAnimationListener(listener);
        // After 50 ms every row is rebound and the layout animation restarts, and the given
        // listener receives that animation's callbacks.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                recyclerView.startLayoutAnimation();
            }
        }, 50);
    }

    public void setAppsIcons(List<AppInfo.Entry> icons) {
        // The list is kept by reference, and the adapter builds its checked map from the list's
        // size at this moment.
        appInfos = icons;
        adapter = new AppAdapter(appInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        HashMap<String, Integer> spaces = new HashMap<>();
        spaces.put("top_decoration", 11);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaces));

        TextView footerView = new TextView(context);
        footerView.setBackgroundColor(Color.YELLOW);
        int footerHeight = DimensionUtil.dpToPx(context, 60);
        footerView.setHeight(footerHeight);
        // The footer is set before setAdapter, so the insert notice reaches no observer and the
        // item count includes the extra row from the start.
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);
    }

    public void setIsBatteryInform(boolean isInform, int threshold) {
        isBatteryInform = isInform;
        this.threshold = threshold;
        // Rebinds every row so the new mode and threshold apply; it relies on the adapter that
        // setAppsIcons created.
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否有应用被用户勾选
     */
    public boolean getHasSelected() {
        // Before setAppsIcons there is no adapter, and the answer is true.
        if (adapter == null) {
            return true;
        }
        return adapter.hasSelected();
    }

    class AppAdapter extends RecyclerView.Adapter {
        private List<AppInfo.Entry> appInfos;
        private View footerView;
        /**
         * Checked state per data position, filled with true for every entry at construction, so
         * all rows start ticked.
         */
        private Map<Integer, Boolean> checkedMap;

        public AppAdapter(List<AppInfo.Entry> infos) {
            appInfos = infos;
            checkedMap = new HashMap<>();
            for (int i = 0; i < appInfos.size(); i++) {
                checkedMap.put(i, true);
            }
        }

        public void setFooterView(View view) {
            footerView = view;
            // Once the footer is set it is counted in getItemCount, so the inserted index is the
            // last one: 5 entries give index 5.
            notifyItemInserted(getItemCount() - 1);
        }

        public boolean hasSelected() {
            // True while at least one position maps to true. Because all positions start true, it
            // turns false only after every box is unticked, and an empty list gives false.
            return (checkedMap != null && checkedMap.containsValue(true));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AppViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            if (footerView == null) {
                return appInfos.size();
            } else {
                return appInfos.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the footer and type 2 is an app row. With 5 entries and a footer,
            // positions 0 to 4 are type 2 and position 5 is type 1.
            if (footerView == null) {
                return 2;
            } else {
                return (position == getItemCount() - 1) ? 1 : 2;
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public AppViewHolder createHolder(ViewGroup parent, int viewType) {
            if (footerView != null && viewType == 1) {
                // The single footer View instance is wrapped directly, and its holder skips the
                // child lookups.
                return new AppViewHolder(footerView);
            } else {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.function_appsdetail_item, parent, false);
                return new AppViewHolder(convertView);
            }
        }

        public void bindHolder(final AppViewHolder holder, final int position) {
            // The footer has no child views to fill, so binding stops here.
            if (getItemViewType(position) != 2) {
                return;
            }
            if (holder instanceof AppViewHolder) {
                holder.imageView.setImageDrawable(appInfos.get(position).icon);
                holder.label.setText(appInfos.get(position).label);
                int percent = appInfos.get(position).percent;
                // Percents above 60 are folded into 49 to 58 by keeping the last digit, and values
                // below 1 are raised to 1. For example, 87 becomes 49 + 7 = 56, 61 becomes 50 and
                // 0 becomes 1, while 1 to 60 stay as they are.
                if (percent > 60) {
                    percent = 49 + (percent % 10);
                } else if (percent < 1) {
                    percent = 1;
                }
                holder.lineView.setThreshold(threshold);
                holder.lineView.setCurrentValue(percent);
                if (isBatteryInform) {
                    holder.lineView.setIsBeeLine(false);
                    holder.percent.setText(percent + "%");
                } else {
                    holder.lineView.setIsBeeLine(true);
                    // The threshold is tested before the 10 boundary, so a value above the
                    // threshold is Lv 3 even when it is 10 or less. With threshold 50, 56 gives Lv
                    // 3, 30 gives Lv 2 and 8 gives Lv 1.
                    if (percent > threshold) {
                        holder.percent.setText("Lv 3");
                    } else if (percent <= 10) {
                        holder.percent.setText("Lv 1");
                    } else {
                        holder.percent.setText("Lv 2");
                    }
                }
                // The listener is replaced before the setChecked calls below, so a recycled holder
                // stops writing to its old position. When setChecked then fires this new listener,
                // it stores the value the map already holds, or true for a missing key.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        checkedMap.put(position, b);
                    }
                });
                if (checkedMap.containsKey(position) && checkedMap.get(position)) {
                    holder.checkBox.setChecked(true);
                } else if (!checkedMap.containsKey(position)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        }


        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView label;
            public TextView percent;
            public CheckBox checkBox;
            public SchematicLineSmartView lineView;
            public AppViewHolder(View view) {
                super(view);
                // The footer holder leaves every child field null; bindHolder returns before
                // reading them for type 1.
                if (view == footerView) {
                    return;
                }
                imageView = view.findViewById(R.id.app_icon);
                label = view.findViewById(R.id.app_label);
                percent = view.findViewById(R.id.app_percent);
                checkBox = view.findViewById(R.id.app_checked);
                lineView = view.findViewById(R.id.app_line);
            }
        }
    }
}
