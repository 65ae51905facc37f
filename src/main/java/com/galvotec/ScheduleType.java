/*
 * The order in which ImageLoader2 takes queued loads: oldest first or newest first.
 */
package com.galvotec;

public enum ScheduleType {
	FIFO, LIFO
}
