package com.lornerix.app.http.presenter;

import com.lornerix.app.Constants;
import com.lornerix.app.bean.AgentBean;
import com.lornerix.app.http.ApiManager;
import com.lornerix.app.http.constract.AgentService;

import io.reactivex.Observer;

/**
 * Wraps the AgentService endpoints. Every request starts with the app key and API version
 * constants and is subscribed through ApiManager.
 */
public class AgentPresenter {

    private AgentService agentService = null;

    public AgentPresenter() {
        this.agentService = ApiManager.getInstance().getmRetrofit().create(AgentService.class);
    }

    /**
     * 获取代理信息
     * @param userId
     * @param observer
     */
    public void getAgentInfo(String userId, Observer<AgentBean.Agent> observer ){
        ApiManager.getInstance().toSubscribe(agentService.getAgentInfo(Constants.APPKEY,Constants.API_VERSION,userId),observer);
    }

    /**
     * 代理申请
     * @param userId
     * @param bank_id
     * @param username
     * @param banknumber
     * @param forename
     * @param surname
     * @param province
     * @param city
     * @param type
     * @param token
     * @param observer
     */
    public void agentApply(String userId,String bank_id,String username,String banknumber,String forename,String surname,String province,String city,String type,String token, Observer<Object> observer){
        // Ten Strings are forwarded by position, so reordering them is not caught at compile time.
        // The order must match AgentService.agentApply. The token comes last here, unlike most
        // other calls.
        ApiManager.getInstance().toSubscribe2(agentService.agentApply(Constants.APPKEY,Constants.API_VERSION,userId,bank_id,username,banknumber,forename,surname,province,city,type,token),observer);
    }

    /**
     * 获取代理申请详情
     * @param userId
     * @param observer
     */
    public void getAgentApplyDetail(String userId, Observer<AgentBean.AgentApplyDetail> observer){
        // Delegates to the service method agentApplyDetail.
        ApiManager.getInstance().toSubscribe(agentService.agentApplyDetail(Constants.APPKEY,Constants.API_VERSION,userId),observer);
    }

    /**
     * 验证代理是否存在
     * @param userId
     * @param forename
     * @param surname
     * @param mobile
     * @param observer
     */
    public void verifyAgentExist(String userId,String forename,String surname,String mobile, Observer<AgentBean.AgentVerification> observer){
        // Delegates to agentVerifyExist. The names and mobile are forwarded without any check.
        ApiManager.getInstance().toSubscribe(agentService.agentVerifyExist(Constants.APPKEY, Constants.API_VERSION, userId, forename, surname, mobile),observer);
    }

    /**
     * 获取代理类型列表
     * @param observer
     */
    public void getAgentTypeList( Observer<AgentBean.AgentTypeList> observer){
        // Sends only the app key and version, with no user id.
        ApiManager.getInstance().toSubscribe(agentService.getAgentTypeList(Constants.APPKEY,Constants.API_VERSION),observer);
    }
}
