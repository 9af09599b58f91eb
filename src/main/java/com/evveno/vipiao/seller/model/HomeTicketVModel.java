/*
 * Loads the program list page by page into programDataItems and, on demand, the scenes of one
 * program into that program's item. Results are announced through the listener while the list
 * itself is read back with getProgramDataItems; the ExpandRefreshListView is told whether more
 * pages may load. A first page must have loaded into a non-null list before a later page or a
 * getScenes reply arrives, because both call methods on the stored list.
 */
package com.evveno.vipiao.seller.model;

import android.app.Activity;

import com.android.log.Log;
import com.evveno.vipiao.seller.DataInterface;
import com.evveno.vipiao.seller.utils.CommonCallbackImp;
import com.evveno.widget.jazzlistview.ExpandRefreshListView;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeTicketVModel extends BaseVModel {
    public static final int HOME_PROGRAM_SUCCESS = 1;
    public static final int HOME_PROGRAM_ERROR = -1;
    public static final int HOME_SCENES_SUCCESS = 2;
    public static final int HOME_SCENES_ERROR = -2;
    ExpandRefreshListView listView;
    private List<ProgramDataItem> programDataItems;

    public HomeTicketVModel(Activity activity, ExpandRefreshListView listView) {
        super(activity);
        this.listView = listView;
    }

    public List<ProgramDataItem> getProgramDataItems() {
        return programDataItems;
    }

    public void setProgramDataItems(List<ProgramDataItem> programDataItems) {
        this.programDataItems = programDataItems;
    }

    /**
     * page, page_size and expired are formatted into HOME_PROGRAM_URL in that order; page is final
     * so the callback can test it.
     */
    public void getUpdateData(final int page, int page_size, int expired) {
        final String url = String.format(DataInterface.HOME_PROGRAM_URL, page, page_size, expired);
        Log.d("HomeViewModel", url);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new CommonCallbackImp<ProgramsModel>(ProgramsModel.class) {
            @Override
            public void onSuccessed(ProgramsModel response) {
                Log.d("HomeViewModel", String.valueOf(response));
                if (response != null) {
                    // A missing or empty page marks the list as exhausted. On page 1 it also
                    // replaces the items held, so none are left from an earlier load.
                    if (response.getData().getPrograms() == null || response.getData().getPrograms().isEmpty()) {
                        if (page == 1) {
                            setProgramDataItems(response.getData().getPrograms());
                        }
                        listView.nothingMore();
                    } else {
                        // Page 1 replaces the list and later pages append, so with a page size of
                        // 10, pages 1 and 2 leave 20 items in order.
                        if (page == 1) {
                            setProgramDataItems(response.getData().getPrograms());
                        } else {
                            getProgramDataItems().addAll(response.getData().getPrograms());
                        }

                        listView.setCanLoad(true);
                    }
                    if (listener != null) {
                        // The payload is the pagination total, not the items, and it is sent for
                        // empty pages too, so the listener can refresh from getProgramDataItems
                        // each time.
                        listener.resolveListenerEvent(HOME_PROGRAM_SUCCESS, response.getData().getPagination().getTotal());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.resolveListenerEvent(HOME_PROGRAM_ERROR, "获取数据失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * groupPosition is the index in the program list that the reply is stored under; it must still
     * point at the same program when the reply arrives, since a page-1 reload in between replaces
     * the list.
     */
    public void getScenes(String program_id, final int groupPosition) {
        final String url = String.format(DataInterface.HOME_SCENES_URL, program_id);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new CommonCallbackImp<ScenesModel>(ScenesModel.class) {
            @Override
            public void onSuccessed(ScenesModel response) {
                Log.d("HomeViewModel", String.valueOf(response));
                if (response != null) {
                    if (listener != null) {
                        getProgramDataItems().get(groupPosition).setSceneDataItems(response.getData().getScenes());
                        // The payload is only the index, so the listener looks up the new scenes
                        // through getProgramDataItems.
                        listener.resolveListenerEvent(HOME_SCENES_SUCCESS, groupPosition);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.resolveListenerEvent(HOME_SCENES_ERROR, "获取数据失败");
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
