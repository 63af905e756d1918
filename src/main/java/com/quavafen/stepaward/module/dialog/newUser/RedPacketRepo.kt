package com.quavafen.stepaward.module.dialog.newUser

import com.obraren.tool.base.live.Live
import com.obraren.tool.network.LoginHelper
import com.obraren.tool.network.NetworkClient
import com.obraren.tool.network.response.IResponse
import com.quavafen.stepaward.module.main.bean.NewPeopleReward

/**
 * The new user's red packet at the backend: claims the reward (the first or the doubled one) and
 * tells the granted reward, or the backend's message when it fails.
 */
class RedPacketRepo {

    private val reward = Live<NewPeopleReward>()

    private val error = Live<String>()

    fun rewardLive(): Live<NewPeopleReward> = reward

    fun errorLive(): Live<String> = error

    fun getReward(redEnvelopeType: Int, ecpm: String, doubleFlag: Int) {
        NetworkClient.post(LoginHelper.getUrl("new-user/red-packet-reward"))
            .addParam("redEnvelopeType", redEnvelopeType)
            .addParam("ecpm", ecpm)
            .addParam("doubleFlag", doubleFlag)
            .execute(object : IResponse<NewPeopleReward> {
                override fun onSuccess(data: NewPeopleReward) {
                    reward.value = data
                }

                override fun onFailure(code: String, message: String?) {
                    error.value = message ?: code
                }
            })
    }
}
