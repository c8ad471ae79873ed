// Stand-in for Bukkit's TNTPrimed: lit TNT that knows who lit it.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
    private Entity source;

    public Entity getSource() {
        return source;
    }

    public void setSource(Entity source) {
        this.source = source;
    }
}
