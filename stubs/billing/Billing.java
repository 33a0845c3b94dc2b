// Stand-in for the payment service (WeChat Pay), which cannot run here. It makes no payment: every
// pay request answers unpaid. A test may put its own answer.
package billing;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Takes a pay request and answers as WeChat answers the app: a PayResp posted on RxBus
 * "WX_PAY_CALLBACK". The merchant server (stubs/server) asks isPaid whether an order's prepay id
 * was paid, as a real one asks the payment service.
 */
public final class Billing {

    /** Whether the user paid a request. */
    public interface Answer {
        boolean paid(PayReq req);
    }

    /** Unpaid: there is no payment service here. */
    public static Answer answer = req -> false;

    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    private Billing() {
    }

    public static void pay(PayReq req) {
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        if (answer.paid(req)) {
            PAID.add(req.prepayId);
            resp.errCode = BaseResp.ErrCode.ERR_OK;
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            resp.errStr = "未支付";
        }
        RxBus.get().post("WX_PAY_CALLBACK", resp);
    }

    public static boolean isPaid(String prepayId) {
        return PAID.contains(prepayId);
    }
}
