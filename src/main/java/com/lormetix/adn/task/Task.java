/*
 * The private constructor forbids instances; only the nested Priority enum is used.
 */
package com.lormetix.adn.task;

/**
 * A unit of network work; its priority orders the queue.
 */
public final class Task {
    public enum Priority { High, Normal, Low }

    private Task() {
    }
}
