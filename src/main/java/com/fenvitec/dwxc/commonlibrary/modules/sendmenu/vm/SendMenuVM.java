/*
 * Gives the UI layer the recipe-publishing requests by passing each call unchanged to the
 * SendModel in mModel and returning the LiveData that the model creates. Each call starts a new
 * request and returns a new LiveData instance. A caller has to observe the instance from each
 * call, as later calls do not update earlier ones.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.vm;

import androidx.lifecycle.MutableLiveData;

import com.fenvitec.dwxc.commonlibrary.base.BaseViewModel;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRmsRecipesTempNameBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.NewCreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.SortBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.model.SendModel;

import java.util.List;

import okhttp3.RequestBody;

public class SendMenuVM extends BaseViewModel<SendModel> {


    public MutableLiveData<List<SortBean>> getRecommendSort() {
        return mModel.getRecommendSort();
    }

    public MutableLiveData<List<SortBean>> getSearchResult(String keyword) {
        return mModel.getSearchResult(keyword);
    }


    /**
     * Each call submits again; nothing here stops a second submit while the first is still
     * pending.
     */
    public MutableLiveData<Boolean> createRecipes(NewCreateMenuBean param) {
        return mModel.createRecipes(param);
    }

    public MutableLiveData<Boolean> recipesInfoUpdate(NewCreateMenuBean param) {
        return mModel.recipesInfoUpdate(param);
    }

    /**
     * Results arrive only on success; a failed lookup leaves the returned LiveData without a
     * value.
     */
    public MutableLiveData<List<CreateMenuBean.ReqIngredientsDtoListBean>> selectTempByName(String param) {
        return mModel.selectTempByName(param);
    }

    public MutableLiveData<RecipesInfoAddUIBean> recipesInfoAddUI() {
        return mModel.recipesInfoAddUI();
    }

    public MutableLiveData<List<QueryRmsRecipesTempNameBean>> queryRmsRecipesTempName(RequestBody body) {
        return mModel.queryRmsRecipesTempName(body);
    }

    /**
     * A null value means the request threw an error, since the model posts null from onError.
     */
    public MutableLiveData<NewCreateMenuBean> recipesInfo(int id) {
        return mModel.recipesInfo(id);
    }
}
