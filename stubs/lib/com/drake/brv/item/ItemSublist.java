// Stand-in for BRV (com.drake.brv): the sublist getter of ItemExpand, declared in Java so callers may read it as a
// property (itemSublist) while models override it as a function.
package com.drake.brv.item;

import java.util.List;

public interface ItemSublist {
    List<Object> getItemSublist();
}
