/*
 * Mutable box carrying one BaseResp from the imported opensdk.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WxRespHolder {
	public BaseResp response;

	public WxRespHolder(BaseResp response) {
		this.response = response;
	}
}
