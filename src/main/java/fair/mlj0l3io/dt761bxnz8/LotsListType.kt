/*
 * Gives Gson the full List<ExchangeBean> type, which erasure would otherwise lose.
 */
package fair.mlj0l3io.dt761bxnz8

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.ExchangeBean

class LotsListType : TypeToken<List<ExchangeBean>>()
