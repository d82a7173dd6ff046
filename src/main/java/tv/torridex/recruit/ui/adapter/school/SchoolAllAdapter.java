/*
 * Lists schools with their name and phone and an invite button that works only for schools that
 * are not already cooperating. The cooperating list is loaded once from DBUtils in the
 * constructor, so later changes to the database show only in a newly built adapter. Row taps and
 * invite taps go to ContentItemCallback.
 */
package tv.torridex.recruit.ui.adapter.school;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.bean.school.School;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.databinding.ItemAllSchoolBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class SchoolAllAdapter extends BaseBindingAdapter<ItemAllSchoolBinding, School> {
    protected ContentItemCallback mCallback;
    private LayoutHelper mLayoutHelper;
    List<CoSchool> coSchools;

    public  SchoolAllAdapter(Context context, int type, LayoutHelper layoutHelper, ContentItemCallback callback) {
        super(context, type);

        mLayoutHelper = layoutHelper;
        mCallback = callback;

        // Loaded once here, and each bind matches its school against this list by id.
        coSchools = DBUtils.getInstance().getDBCoSchool();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_all_school;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemAllSchoolBinding> holder, int position) {
        ItemAllSchoolBinding binding = holder.binding;
        School item = items.get(position);

        // A row tap reports the bound school to onItemClick.
        RxView.clicks(binding.getRoot()).subscribe(o -> mCallback.onItemClick(item));




        binding.setTitle(item.getSchool_name());
        binding.setDescribe("电话："+item.getPhone());
        // 已合作的学校不再响应邀请
        boolean b=true;
        // A recycled row may come from a cooperating school: back to the invite look first.
        binding.invite.setText(R.string.str_label_invite);
        binding.invite.setTextColor(mContext.getResources().getColor(R.color.cl_app));
        binding.invite.setOnClickListener(null);
        // Linear scan by id: a school whose id equals any CoSchool's high-school id gets the grey
        // cooperating label and no invite handler.
        for (CoSchool co : coSchools){
              if (co.getHigh_school_id().equals(item.getId())){
                  binding.invite.setText("已合作");
                  binding.invite.setTextColor(Color.parseColor("#999999"));
                  b=false;
                  break;
              }
        }
         // b stays true only when the scan found no matching id.
         if(b){

             RxView.clicks(binding.invite).subscribe(o -> mCallback.onInvite(item));
        }




    }

    /**
     * Events sent back to the screen hosting the list.
     */
    public interface ContentItemCallback extends AppCallback {

        void onItemClick(School item);
        void onInvite(School item);
    }
}
