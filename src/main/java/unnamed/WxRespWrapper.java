/*
 * Mutable wrapper exposing one opensdk BaseResp through a public field.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxRespWrapper {

    public BaseResp response;

    public WxRespWrapper(BaseResp resp){
        this.response = resp;
    }

}
