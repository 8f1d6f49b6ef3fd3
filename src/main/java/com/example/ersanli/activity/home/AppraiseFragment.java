/*
 * Shows the paged comments for one goods item in a pull-to-refresh list, with a three-column
 * picture grid inside each comment. initView binds the views, reads the goods id from the
 * arguments, builds the adapter and loads page 1. Refresh resets the page to 1 and load-more
 * advances it, and both call loadPinLunData. That method clears the shared comment list on page 1,
 * posts the goods id, the page and any stored token, and appends each successful page. onFinished
 * then switches between the empty notice and the list and ends the pull state.
 */
package com.example.ersanli.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.ersanli.R;
import com.example.ersanli.base.BaseRVAdapter;
import com.example.ersanli.base.BaseViewHolder;
import com.example.ersanli.base.MyBaseActivity;
import com.example.ersanli.base.MyBaseFragment;
import com.example.ersanli.bean.PinLunListBean;
import com.example.ersanli.utils.MyCallBack;
import com.example.ersanli.utils.Prefer;
import com.example.ersanli.utils.XUtil;
import com.example.ersanli.view.pull.PullLoadMoreRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/*商品评论*/

public class AppraiseFragment extends MyBaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener{
    @BindView(R.id.recycler)
    PullLoadMoreRecyclerView recycler;
    private MyBaseActivity activity;
    private BaseRVAdapter adapter;
    /**
     * Backing list read directly by onBind. It is cleared when page 1 is requested and appended to
     * on each successful response.
     */
    private  List<PinLunListBean.InfoBean.DataBean> commentBeanList=new ArrayList<>();
    /**
     * Page number sent as "p", starting at 1; for example, a refresh followed by two load-mores
     * requests pages 1, 2 and 3.
     */
    private int page = 1;
    private Unbinder unbinder;
    private String goodsid;

    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.empty_layout_text)
    TextView empty_layout_text;

    public static AppraiseFragment getInstance() {
        AppraiseFragment sf = new AppraiseFragment();
        return sf;
    }
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pinglun, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments holding "goodsid". getInstance sets none, so the caller must call
        // setArguments before the fragment creates its view.
        goodsid = getArguments().getString("goodsid");
        // The host must be a MyBaseActivity, because the loading dialog is shown and closed
        // through it.
        activity=(MyBaseActivity)getActivity();
        // The adapter has to exist before the first load, since loadPinLunData notifies it when
        // clearing for page 1.
        initRecycler();
        loadPinLunData();
        recycler.setOnPullLoadMoreListener(this);
        return view;
    }

    private void loadPinLunData() {
        Map<String,Object> map=new HashMap<>();
        // The token is sent only when one is stored, so comments can be requested without it.
        if(!TextUtils.isEmpty(Prefer.getInstance().getToken())) {
            map.put("token", Prefer.getInstance().getToken());
        }
        map.put("goods_id",goodsid);
        map.put("p",page);
        Set<String> set = map.keySet();
        for (String s :set){
            // the token value is masked so it never reaches the log
            LogUtil.e("商品评论参数："+ s+":"+("token".equals(s) ? "***" : map.get(s)));
        }
        activity.showDialog("加载中...");
        // Clearing only for page 1 is what makes load-more append: later pages keep the comments
        // already shown.
        if(page==1) {
            commentBeanList.clear();
            adapter.notifyDataSetChanged();
        }
        XUtil.Post("https://shop.example/Api/Goods/pingjialist", map, new MyCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("----商品评论----"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String status=jsonObject.getString("result");
                    // The value is unused, but getString throws when "info" is missing, and the
                    // catch then skips the append.
                    jsonObject.getString("info");
                    // Any status other than "1" leaves the list unchanged, so a failed later page
                    // keeps the earlier comments.
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        PinLunListBean pinLunListBean = gson.fromJson(result,PinLunListBean.class);
                        commentBeanList.addAll(pinLunListBean.getInfo().getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                activity.closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The bound views are null after onDestroyView unbinds them, so a response
                // arriving after that only closes the loading dialog.
                if (empty_layout == null) {
                    activity.closeDialog();
                    return;
                }
                // An empty list after the call, for example when page 1 returned no comments,
                // shows the "no reviews" notice and hides the list.
                if (commentBeanList.size()==0){
                    empty_layout.setVisibility(View.VISIBLE);
                    empty_layout_text.setText("暂无评价");
                    recycler.setVisibility(View.GONE);
                }else{
                    empty_layout.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh or load-more spinner once the call has finished.
                recycler.setPullLoadMoreCompleted();
                activity.closeDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRecycler() {
        recycler.setLinearLayout();
        adapter = new BaseRVAdapter(activity, commentBeanList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_pingjia;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_content, commentBeanList.get(position).getContent());
                holder.setTextView(R.id.tv_create_time, commentBeanList.get(position).getCreateTime());
                holder.setTextView(R.id.tv_person_name, commentBeanList.get(position).getPersonName());
                holder.setTextView(R.id.tv_sku_info, commentBeanList.get(position).getSkuInfo());

                // Falls back to the default portrait image when the avatar fails to load.
                Glide.with(activity).load(commentBeanList.get(position).getPersonImg()).error(R.drawable.img_default_portrait).into(holder.getImageView(R.id.person_img));

                RecyclerView recyclerView=(RecyclerView) holder.getView(R.id.recycler_pic);
                // A new grid layout manager and a new inner adapter are set each time a row is
                // bound, so a reused row shows the pictures of its new comment.
                recyclerView.setLayoutManager(new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL,false));

                // Picture URLs for this comment. Each URL fills one cell of the three-column grid,
                // with a placeholder image if it fails to load.
                final List<String> picList=commentBeanList.get(position).getPic();
                recyclerView.setAdapter(new BaseRVAdapter(activity,picList) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_pic;
                    }

                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        Glide.with(activity).load(picList.get(position)).error(R.drawable.pic).into(holder.getImageView(R.id.pic));
                    }
                });
            }
        };
        recycler.setAdapter(adapter);

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        page=1;
        loadPinLunData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so loadPinLunData sends the next page number.
        page++;
        loadPinLunData();
    }
}
