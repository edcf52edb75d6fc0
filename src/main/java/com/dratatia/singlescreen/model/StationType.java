/*
 * Names twelve station, terminal and tablet kinds as plain enum constants that carry no data or
 * behaviour.
 */
package com.dratatia.singlescreen.model;

public enum StationType {
    STATION_156,
    STATION_116,
    TERMINAL_215,
    TERMINAL_500,
    TERMINAL_1610,
    TERMINAL_43,
    TABLET_QUEUE_1610,
    TABLET_QUEUE_43,
    TABLET_APPT_1610,
    TABLET_APPT_43,
    TABLET_APPT_185,
    TABLET_AGENT_1610
}
