/*
 * Form that adds one ticket to the scene passed as the "scenes" extra. onCreate starts two
 * independent requests through AddTicketVModel: one for the scene's areas and fares, which fill
 * the two spinners, and one for the presale coupons, which become checkbox cards. Checking a card
 * adds its coupon to couponsEntityList and unchecking removes it. Saving reads the selected area,
 * the fare in mSelectedPrice, the text fields, the radio groups and the checked coupon codes, and
 * sends them in one addTicket call. A success event closes the form, and TicketManageActivity
 * reloads its list when this screen returns.
 */
package com.evveno.vipiao.seller.ticketmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.base.SwipeBaseFragmentActivity;
import com.evveno.vipiao.seller.base.ViewBinderListener;
import com.evveno.vipiao.seller.model.AddTicketVModel;
import com.evveno.vipiao.seller.model.PresaleCouponsModel;
import com.evveno.vipiao.seller.model.SceneDataItem;
import com.evveno.vipiao.seller.model.ScenesItem;
import com.evveno.vipiao.seller.model.SingleScenesModel;
import com.evveno.vipiao.seller.ticket.TicketDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Form that adds a ticket to the scene passed in the "scenes" extra. Areas, fares and presale
 * coupons arrive asynchronously through resolveListenerEvent.
 */
@ContentView(R.layout.activity_ticket_update)
public class UpdateOrAddTicketActivity extends SwipeBaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, ViewBinderListener {
    @ViewInject(R.id.common_title_back_rl)
    public RelativeLayout common_title_back_rl;

    @ViewInject(R.id.common_title_center_tv)
    public TextView common_title_center_tv;

    @ViewInject(R.id.common_title_right_tv)
    public TextView common_title_right_tv;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.area_spinner)
    private Spinner area_spinner;
    private ArrayAdapter<String> mAreaAdapter;
    @ViewInject(R.id.price_spinner)
    private Spinner price_spinner;
    private ArrayAdapter<String> mPriceAdapter;
    @ViewInject(R.id.cost_edit)
    private EditText cost_edit;
    @ViewInject(R.id.sell_edit)
    private EditText sell_edit;
    @ViewInject(R.id.number_edit)
    private EditText number_edit;
    @ViewInject(R.id.express_radio_group)
    private RadioGroup express_radio_group;
    @ViewInject(R.id.express_pricce)
    private EditText express_pricce;
    @ViewInject(R.id.buy_limit_radio_group)
    private RadioGroup buy_limit_radio_group;
    @ViewInject(R.id.limit_edit)
    private EditText limit_edit;
    @ViewInject(R.id.presale_layout)
    private LinearLayout presale_layout;
    /**
     * Read from the extra in onCreate and required from then on: every request sends its uuid.
     */
    private SceneDataItem sceneDataItem;
    private AddTicketVModel vModel;
    private TicketDetailAdapter mTicketDetailAdapter;
    /**
     * Null until HOME_SCENES_SUCCESS arrives. Its positions match the rows of mAreaAdapter, which
     * is what lets onRightBtnClick map a spinner position to an area uuid.
     */
    private List<ScenesItem> mAreaList;
    /**
     * Holds the coupons whose cards are checked, in the order they were checked. It starts empty,
     * so saving with no coupons sends an empty code string.
     */
    private List<PresaleCouponsModel.DataEntity.CouponsEntity> couponsEntityList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        vModel=new AddTicketVModel(this);
        vModel.setListener(this);
        common_title_center_tv.setText("添加票品");
        common_title_right_tv.setText("保存");
        // If the extra is missing, or its city is null, the setText calls below fail before any
        // request is sent.
        sceneDataItem = (SceneDataItem) getIntent().getSerializableExtra("scenes");
        time.setText(sceneDataItem.getStart_time());
        title.setText(sceneDataItem.getSubtitle());
        address.setText(sceneDataItem.getCity().getName());
        couponsEntityList=new ArrayList<>();
        // Adapters are attached before getScenes, so HOME_SCENES_SUCCESS always has adapters to
        // fill.
        initSpinner();
        vModel.getScenes(sceneDataItem.getUuid());
        // The coupon request does not depend on the scene, so it can finish before or after
        // getScenes. The two success branches touch different views.
        vModel.getPresaleCoupons();
        // Sets the defaults: express delivery on and no purchase limit. With these values, a form
        // saved unchanged sends "1", "0" and "0" for those flags.
        express_radio_group.check(R.id.express_radio_btn);
        buy_limit_radio_group.check(R.id.no_limit_radio_btn);
    }


    /**
     * Both adapters start empty and are filled only by HOME_SCENES_SUCCESS. Until then, both
     * spinners have nothing to select.
     */
    private void initSpinner() {
        mAreaAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item);
        mAreaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_spinner.setAdapter(mAreaAdapter);
        mPriceAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item);
        mPriceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        price_spinner.setAdapter(mPriceAdapter);
        price_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The fare is stored as its display text, and that string is what addTicket
                // receives. It changes only when this listener reports a selection.
                mSelectedPrice = price_spinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

/**
 * Stays null until the price spinner reports a selection. In that case a save sends null as the
 * fare.
 */
String mSelectedPrice;

    @Event(R.id.common_title_back_rl)
    private void onTitleBackClick(View view) {
        setResult(RESULT_OK);
        finish();
    }
    @Event(R.id.common_title_right_tv)
    private void onRightBtnClick(View view) {
        // Joins the checked coupon codes with commas and no trailing comma. For example, codes A
        // and B give "A,B", one code gives just "A", and none gives "".
        StringBuffer buffer=new StringBuffer("");
        for(int i=0;i<couponsEntityList.size();i++){
            buffer.append(couponsEntityList.get(i).getCode());
            if(i!=couponsEntityList.size()-1){
                buffer.append(",");
            }
        }
        // The spinner position indexes mAreaList, which HOME_SCENES_SUCCESS fills in the same order
        // as mAreaAdapter. Until areas have loaded, or when the scene has none, nothing is sent.
        if (mAreaList == null || area_spinner.getSelectedItemPosition() < 0) {
            Toast.makeText(this, "请选择区域", Toast.LENGTH_SHORT).show();
            return;
        }
        // The express radio gives two flags that are opposite of each other: express_radio_btn
        // checked sends "1","0", and any other choice sends "0","1". The limit flag is "0" only
        // for no_limit_radio_btn. The express price and limit text are sent as typed in every
        // case, with no parsing.
        vModel.addTicket(sceneDataItem.getUuid(),mAreaList.get(area_spinner.getSelectedItemPosition()).getUuid(),
                mSelectedPrice,
                cost_edit.getText().toString(),
                sell_edit.getText().toString(),
                number_edit.getText().toString(),
                sceneDataItem.getProgram_id(),
                (express_radio_group.getCheckedRadioButtonId()==R.id.express_radio_btn)?"1":"0",
                (express_radio_group.getCheckedRadioButtonId()==R.id.express_radio_btn)?"0":"1",
                express_pricce.getText().toString(),
                (buy_limit_radio_group.getCheckedRadioButtonId()==R.id.no_limit_radio_btn)?"0":"1",
                limit_edit.getText().toString(),
                buffer.toString());

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.express_radio_btn:
                break;
            case R.id.express_no_radio_btn:
                    break;
        }
    }

    @Override
    public void resolveListenerEvent(int eventType, Object obj) {
        switch (eventType) {
            // 失败回调
            case AddTicketVModel.HOME_SCENES_ERROR:
            // The three error events all carry a String message. They only show it and leave the
            // form as it is.
            case AddTicketVModel.PRESALES_ERROR:
            case AddTicketVModel.ADD_TICKET_ERROR:
                Toast.makeText(this, (String) obj, Toast.LENGTH_LONG).show();
                break;
            // 场次信息：区域与票价
            case AddTicketVModel.HOME_SCENES_SUCCESS:
                // The area names and fare strings both come from the scene in this response, not
                // from the extra passed in.
                SceneDataItem dataItem = ((SingleScenesModel) obj).getData().getScene();
                mAreaList =dataItem.getSceneareas() ;
                for (ScenesItem item : dataItem.getSceneareas()) {
                    // Names are appended in list order, so adapter row i is mAreaList entry i.
                    mAreaAdapter.add(item.getName());
                }
                mAreaAdapter.notifyDataSetChanged();
                for (String price : dataItem.getFares()) {
                    mPriceAdapter.add(price);
                }
                mPriceAdapter.notifyDataSetChanged();
                break;
            // 预售券列表
            case AddTicketVModel.PRESALES_SUCCESS:
                final List<PresaleCouponsModel.DataEntity.CouponsEntity> list = ((PresaleCouponsModel) obj).getData().getCoupons();
                for(int i=0;i<list.size();i++){
                    // Each coupon gets its own inflated card, appended to presale_layout in list
                    // order. Inflating with a null parent leaves the layout params to addView.
                    RelativeLayout relativeLayout= (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.presale_card_item,null);
                    CheckBox checkBox= relativeLayout.findViewById(R.id.checkbox);
                    checkBox.setText(list.get(i).getName());
                    // Copies the loop index into a final variable so each checkbox listener refers
                    // to its own coupon.
                    final int finalI = i;
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked){
                                couponsEntityList.add(list.get(finalI));
                            }else{
                                // Removal goes by the coupon object taken from the same list, so
                                // the entry added when the box was checked is the one removed.
                                couponsEntityList.remove(list.get(finalI));
                            }
                        }
                    });
                    presale_layout.addView(relativeLayout);
                }
                break;
            // 添加票品成功
            case AddTicketVModel.ADD_TICKET_SUCCESS:
                // No result is set before finishing, but the caller reloads on any return, so the
                // new ticket still shows up there. The toast is shown even though the activity has
                // already started to finish.
                finish();
                Toast.makeText(this,"添加成功",Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }
}
