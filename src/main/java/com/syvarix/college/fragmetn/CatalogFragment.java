/*
 * Shows a course's catalogue as a vertical list built from a serialized list of
 * DetailsCatalogBean.ListBean passed in the fragment arguments. The current course node id and a
 * courseDetails flag are handed to CatalogAdapter along with the list. Catalog events later move
 * the list and the adapter's node id, or mark every entry free. The adapter exists only when
 * arguments were supplied, so every event path checks it for null first.
 */
package com.syvarix.college.fragmetn;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.college.adapter.CatalogAdapter;
import com.syvarix.college.bean.DetailsCatalogBean;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.CatalogEvenBus;
import com.syvarix.utlis.OtherUtlis;

import java.util.ArrayList;

public class CatalogFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CatalogAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_catalog;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The list is read under the "data" key; by Bundle rules a missing int or boolean
            // argument falls back to 0 or false.
            ArrayList<DetailsCatalogBean.ListBean> listBeanArrayList = (ArrayList<DetailsCatalogBean.ListBean>) bundle.getSerializable("data");
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new CatalogAdapter(R.layout.item_catalog, listBeanArrayList);
            adapter.getCourseNodeId(bundle.getInt("course_node_id"));
            adapter.getClick(bundle.getBoolean("courseDetails"));
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));
        }
    }

    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        super.eventBusMessage(baseEvenBus);
        if (baseEvenBus instanceof CatalogEvenBus) {
            CatalogEvenBus catalogEvenBus = (CatalogEvenBus) baseEvenBus;
            if (catalogEvenBus.getType() == CatalogEvenBus.TYPE_ID) {
                if (adapter != null) {
                    // Scrolls to the event's position and gives the adapter the event's node id,
                    // then redraws all rows so the new id is reflected.
                    OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, catalogEvenBus.getPosition());
                    adapter.getCourseNodeId(catalogEvenBus.getId());
                    adapter.notifyDataSetChanged();
                }
            } else if (catalogEvenBus.getType() == 2) {
                if (adapter != null) {
                    // Type 2 sets is_free to 1 on every loaded entry, then redraws all rows once
                    // after the loop.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        DetailsCatalogBean.ListBean listBean = adapter.getData().get(i);
                        listBean.setIs_free(1);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


}
