/*
 * Holds an int image value and a text name, set by one of three constructors or the setters and
 * read by getters; fields left unset stay 0 and null.
 */
package fire.texts.photoframe;

public class getitem {
    private int image;
    String textname;

    public getitem()
    {

    }
    public getitem(int image)
    {
        this.image=image;
    }
    public getitem(int image,String textname)
    {
        this.image=image;
        this.textname=textname;
    }

    public int getImage() {
        return image;
    }

    public String getTextname() {
        return textname;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTextname(String textname) {
        this.textname = textname;
    }
}
