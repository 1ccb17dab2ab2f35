/*
 * A RecyclerView that places added header views before the adapter's items. setAdapter wraps the
 * given adapter in WrapperAdapter, which lists the headers first and shifts the inner items by the
 * header count. It also registers DataObserver on the inner adapter, which re-sends that adapter's
 * change notifications on the wrapper with positions moved past the headers. Each header gets the
 * view type 10002 plus its index, which both marks it as a header and locates its view. In grid
 * and staggered-grid layouts, headers take a full row.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 能够添加头布局的RecycleView
 */

public class RecycleViewCanAddHeader extends RecyclerView {
    /**
     * A single observer per instance, registered on each adapter passed to setAdapter.
     */
    private final AdapterDataObserver observer = new DataObserver();
    private WrapperAdapter wrapperAdapter;
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * Like headerViews, this list belongs to each instance, so each list numbers its own headers.
     */
    private List<Integer> headerViewTypes = new ArrayList<>();

    public RecycleViewCanAddHeader(Context context) {
        this(context, null);
    }

    public RecycleViewCanAddHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleViewCanAddHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This is true only when at least one header exists and the type is one of the assigned header
     * types.
     */
    private boolean hasHeaderViewType(int viewType) {
        return headerViews != null && headerViewTypes != null && headerViews.size() > 0 &&
                headerViewTypes.contains(viewType);
    }

    private View getHeaderView(int viewType) {
        if (!hasHeaderViewType(viewType)) {
            return null;
        }
        if (headerViews == null) {
            return null;
        }
        // Header types are 10002 plus the index, so subtracting 10002 gives the list index. For
        // example, the third header has type 10004 and index 2.
        return headerViews.get(viewType - 10002);
    }

    /**
     * 判断类型是否已被头布局占用
     */
    private boolean isHeaderType(int itemViewType) {
        // This is used to reject inner adapter types that collide with a header type.
        return headerViewTypes.contains(itemViewType);
    }

    /**
     * 向可滚动的控件上添加头布局
     */
    public void addHeaderView(View view) {
        if (headerViews == null || headerViewTypes == null) {
            return;
        }
        // The type is computed from the size before the view is added, so headers get 10002, 10003
        // and so on, and both lists stay index-aligned.
        headerViewTypes.add(headerViews.size() + 10002);
        headerViews.add(view);
        // Before setAdapter there is no wrapper to notify; headers added then appear once an
        // adapter is set.
        if (null != wrapperAdapter) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new wrapper is built on every call. The adapter must not be null, because the observer
        // is registered on it; onChanged then refreshes the wrapper once.
        wrapperAdapter = new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
        adapter.registerAdapterDataObserver(observer);
        observer.onChanged();
    }

    private class DataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            // The range callbacks below skip this check, since the observer is registered only
            // after setAdapter has assigned the wrapper.
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
        }

        // The inner adapter's positions come after the headers, so each range moves down by the
        // header count.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only the endpoints are forwarded, as one move shifted by the header count. For
            // example, with two headers a move from 0 to 3 is reported as 2 to 5.
            int headerCount = wrapperAdapter.getHeaderCount();
            wrapperAdapter.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
        }
    }

    private class WrapperAdapter extends Adapter<ViewHolder> {

        private Adapter innerAdapter;

        public WrapperAdapter(Adapter adapter) {
            this.innerAdapter = adapter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (hasHeaderViewType(viewType)) {
                // Header types get a holder that wraps the stored header view itself; every other
                // type is created by the inner adapter.
                return new HeaderViewHolder(getHeaderView(viewType));
            } else {
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        /**
         * 确定是头布局还是数据布局
         */
        @Override
        public int getItemViewType(int position) {
            int adjPosition = position - getHeaderCount();
            // Header positions map to types by index, so position 0 is 10002. An inner item's type
            // that equals a header type would make onCreateViewHolder build a header holder for a
            // data row, so it throws.
            if (isHeaderPosition(position)) {
                return headerViewTypes.get(position);
            }
            //判断位置在数据adapter区内
            if (null != innerAdapter) {
                if (adjPosition < innerAdapter.getItemCount()) {
                    int viewType = innerAdapter.getItemViewType(adjPosition);
                    if (isHeaderType(viewType)) {
                        throw new IllegalStateException("XRecyclerView require itemViewType in adapter should" +
                                " be less than 10000 ");
                    }
                    return viewType;
                }
            }
            // Positions beyond both the headers and the items fall back to type 0.
            return 0;
        }

        @Override
        public long getItemId(int position) {
            if (null != innerAdapter) {
                if (position >= getHeaderCount()) {
                    int adjPosition = position - getHeaderCount();
                    if (adjPosition < innerAdapter.getItemCount()) {
                        return innerAdapter.getItemId(adjPosition);
                    }
                }
            }
            // Headers and positions past the inner items report -1, RecyclerView's value for no
            // id.
            return -1;
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // RecyclerView's own observer stays on the wrapper. The inner adapter's notifications
            // reach it through DataObserver, shifted past the headers.
            super.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            super.unregisterAdapterDataObserver(observer);
        }

        public int getHeaderCount() {
            if (headerViews == null) return 0;
            // This equals the number of headers, and the position shifts in the wrapper and in
            // DataObserver all use it.
            return headerViews.size();
        }

        /**
         * 返回布局中所有布局的数量（数据+头布局）
         */
        @Override
        public int getItemCount() {
            if (null != innerAdapter) {
                // Example: two headers and ten items give 12; positions 0 and 1 are headers, and 2
                // to 11 are items 0 to 9.
                return getHeaderCount() + innerAdapter.getItemCount();
            } else {
                return getHeaderCount();
            }
        }

        /**
         * 在 StaggeredGridLayoutManager 中让头布局占满整行
         */
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Headers are found by layout position, and only staggered-grid params are changed.
            // Grid layouts get full header rows through the span lookup instead.
            if (null != lp && lp instanceof StaggeredGridLayoutManager.LayoutParams && isHeaderPosition(holder
                    .getLayoutPosition())) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
            // This is forwarded for header holders too, as are recycle and detach, so the inner
            // adapter also sees holders it did not create.
            innerAdapter.onViewAttachedToWindow(holder);

        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return innerAdapter.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }

        /**
         * 判断当前位置是不是头布局的位置
         *
         * @return true 代表头布局 反之则是数据布局
         */
        public boolean isHeaderPosition(int position) {
            if (headerViews == null) return false;
            // Header positions run from 0 up to but not including the header count. Negative
            // positions, such as -1 for an unset position, are never headers.
            return position >= 0 && position < headerViews.size();
        }

        /**
         * 子布局被回收时交给数据adapter处理
         *
         * @param holder 子布局控件
         */
        @Override
        public void onViewRecycled(ViewHolder holder) {
            innerAdapter.onViewRecycled(holder);
        }

        /**
         * 将数据填入数据布局中，头布局不处理
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header views come ready-made, so the wrapper binds nothing for them.
            if (isHeaderPosition(position)) return;
            int adjPosition = position - getHeaderCount();
            int adapterCount = 0;
            if (null != innerAdapter) {
                adapterCount = innerAdapter.getItemCount();
                // Positions past the inner items are skipped, not passed on out of range.
                if (adjPosition < adapterCount) {
                    innerAdapter.onBindViewHolder(holder, adjPosition);
                }
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                // This replaces any span lookup already set on the manager. Headers take
                // gridManager.getSpanCount() spans and data items take one.
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: with span count 3, each header takes all 3 spans and so fills a
                        // row, while each data item takes 1.
                        return isHeaderPosition(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
            // The inner adapter is told after the lookup is set, so a lookup it sets on the same
            // manager replaces this one.
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isHeaderPosition(position)) return;

            int adjPosition = position - getHeaderCount();
            int adapterCount = 0;
            if (null != innerAdapter) {
                adapterCount = innerAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    // Empty payloads mean a full rebind, so the two-argument form is used;
                    // otherwise the payloads are passed on for a partial update.
                    if (payloads.isEmpty()) {
                        innerAdapter.onBindViewHolder(holder, adjPosition);
                    } else {
                        innerAdapter.onBindViewHolder(holder, adjPosition, payloads);
                    }
                }
            }
        }

        /**
         * A holder with no extra state; it only carries the header view it is given.
         */
        private class HeaderViewHolder extends ViewHolder {

            public HeaderViewHolder(View itemView) {
                super(itemView);
            }

        }

    }
}
