/*
 * Names the DirectSequenceFindingDto expression type through QNAME and its three field keys,
 * fromActivityName, numOccurrences and toActivityName, as constants. The private constructor keeps
 * the class from being instantiated.
 */
package com.torneno.core.expr.portable.cdt;

import javax.xml.namespace.QName;

/** Java Constants Class for Expression Type DirectSequenceFindingDto */
public final class DirectSequenceFindingDtoConstants {

   public static final String LOCAL_PART = "DirectSequenceFindingDto";
   public static final QName QNAME = new QName("http://www.talsatra.com/ae/types/2009", LOCAL_PART);

   public static final String FROM_ACTIVITY_NAME = "fromActivityName";
   public static final String NUM_OCCURRENCES = "numOccurrences";
   public static final String TO_ACTIVITY_NAME = "toActivityName";

   private DirectSequenceFindingDtoConstants() {}

}
