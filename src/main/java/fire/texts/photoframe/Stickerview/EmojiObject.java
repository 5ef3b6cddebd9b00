/*
 * Holds one sticker's assets-relative path, which Editing_Activity opens when the sticker is
 * tapped.
 */
package fire.texts.photoframe.Stickerview;

/**
 * One sticker: its image's path inside the assets folder.
 */
public class EmojiObject {
    public String emoji_path;

    public EmojiObject(String emoji_path) {
        this.emoji_path = emoji_path;
    }
}
