/*
 * Models share settings as a list of components, each pairing an int componentType with a
 * component that holds a poster background image and a friends-circle sharing text. The classes
 * nest three deep and each implements Serializable, so the list and every element can be
 * serialized as one object graph.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

public class HDZXH5ShareData implements Serializable {

    /**
     * Null until set. Elements keep the order of the list that was stored, and no lookup by type
     * is provided.
     */
    private List<ComponentsDTO> components;

    public List<ComponentsDTO> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsDTO> components) {
        this.components = components;
    }

    public static class ComponentsDTO implements Serializable {

        private ComponentDTO component;
        /**
         * A primitive int that reads as 0 when unset. It is stored beside the component without
         * any check that the two agree.
         */
        private int componentType;

        public ComponentDTO getComponent() {
            return component;
        }

        public void setComponent(ComponentDTO component) {
            this.component = component;
        }

        public int getComponentType() {
            return componentType;
        }

        public void setComponentType(int componentType) {
            this.componentType = componentType;
        }

        /**
         * Holds only two Strings, the poster background image and the sharing text, and either may
         * be null if it was never set.
         */
        public static class ComponentDTO implements Serializable {

            private String posterBackgroundImage;
            private String friendsCircleSharingWord;

            public String getPosterBackgroundImage() {
                return posterBackgroundImage;
            }

            public void setPosterBackgroundImage(String posterBackgroundImage) {
                this.posterBackgroundImage = posterBackgroundImage;
            }

            public String getFriendsCircleSharingWord() {
                return friendsCircleSharingWord;
            }

            public void setFriendsCircleSharingWord(String friendsCircleSharingWord) {
                this.friendsCircleSharingWord = friendsCircleSharingWord;
            }
        }
    }
}
