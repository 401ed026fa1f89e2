/*
 * Enumerates the icon choices as JAXB-bound constants whose XML form is exactly the constant name,
 * since no constant carries an XmlEnumValue. The value and fromValue pair converts between a
 * constant and that string, so serialized data and Java code agree only while the names stay
 * unchanged.
 */
package com.torneno.core.expr.portable.cdt;

import com.torneno.suiteapi.type.Hidden;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://www.talsatra.com/ae/types/2009", name = "NewsEventIconOption")
@XmlEnum
@Hidden
public enum NewsEventIconOption implements TalsatraEnum {
    /**
     * Declaration order fixes each constant's ordinal, so inserting a constant here shifts the
     * ordinal of every constant after it.
     */
    ADD_PERSON,
    AIRPLANE,
    ARCHIVE,
    ATTACHMENT,
    BANK,
    BAR_CHART,
    BARCODE,
    BOOK,
    BRIEFCASE,
    BUILDING,
    CALENDAR,
    CAR,
    CHEVRONS,
    CLIPBOARD,
    CLOCK,
    CLOUDY,
    COMPOSE,
    CONVERSATION,
    CREDIT_CARD,
    CROSSOVER,
    CURRENCY_DOLLAR,
    CURRENCY_EURO,
    CURRENCY_POUND,
    CURRENCY_YEN,
    DELETE,
    DISCS,
    DOCUMENT,
    DOWNLOAD,
    ENVELOPE,
    EXIT,
    EYE,
    FACTORY,
    FILE_CABINET,
    FILE_DOC,
    FILE_DOCX,
    FILE_PDF,
    FILE_PPT,
    FILE_PPTX,
    FILE_XLS,
    FILE_XLSX,
    FOLDER,
    FOUNTAIN_PEN,
    GEAR,
    GEARS,
    GLOBE,
    HAMMER,
    HANDSHAKE,
    HOME,
    HOURGLASS,
    ID_CARD,
    KEY,
    LIFE_PRESERVER,
    LIGHT_GLOW,
    LIGHTNING,
    LINE_CHART,
    LINE_CHART_UP,
    LIST,
    MAGNIFY,
    MEDAL,
    MICROPHONE,
    MUSIC_NOTE,
    PADLOCK,
    PAINT_ROLLER,
    PAPER_AIRPLANE,
    PARTLY_CLOUDY,
    PAUSE,
    PEN,
    PENCIL,
    PEOPLE_2,
    PEOPLE_3,
    PEOPLE_4,
    PERSON,
    PERSON_INFO,
    PIE_CHART,
    PIGGY,
    PLAY,
    PLUS,
    PRESENTATION,
    PROCESS,
    QUESTION_BOX,
    QUESTION_BUBBLE,
    QUESTION_CIRCLE,
    REFRESH,
    REMOVE_PERSON,
    REPLY,
    REPLY_ALL,
    RETURN,
    RIBBON,
    ROAD_SIGN_CURVES,
    ROAD_SIGN_TURN,
    ROCKET,
    SCALE,
    SHARE,
    SHOPPING_CART,
    SIGN_POST,
    SIGNATURE,
    SMART_PHONE,
    SPEECH_BUBBLE,
    SPEECH_BUBBLE_DOTS,
    SPINNER,
    STEPS,
    STOP,
    STORMY,
    SUITCASE,
    SUN,
    TABLE,
    TARGET,
    TASK,
    TASK_BIG,
    TASK_PROBLEM,
    THUMBS_DOWN,
    THUMBS_UP,
    TRAFFIC_CONE,
    TROPHY,
    UMBRELLA,
    VIDEO,
    WARNING,
    WHEELCHAIR,
    WRENCH,
    ZOOM_IN,
    ZOOM_OUT;

    /**
     * Returns name(), so ZOOM_IN yields "ZOOM_IN", the same text JAXB writes for the constant.
     */
    public String value() {
        return name();
    }

    /**
     * Relies on Enum.valueOf, which needs an exact, case-sensitive match: "ZOOM_IN" returns
     * ZOOM_IN, "zoom_in" throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static NewsEventIconOption fromValue(String v) {
        return valueOf(v);
    }
}
