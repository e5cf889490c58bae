/*
 * Delivers the selected AgentBean.AgentTypeInfo to the party waiting on the choice.
 */
package com.lornerix.app.callback;

import com.lornerix.app.bean.AgentBean;

public interface IAgentTypeCallback {
    void selectAgentType(AgentBean.AgentTypeInfo typeInfo);
}
