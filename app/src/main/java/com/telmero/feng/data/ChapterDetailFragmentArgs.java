/*
 * Carries one required Chapter argument, stored under the key "chapterObj", between a navigation
 * Bundle and a typed object. fromBundle reads the chapter out of a Bundle and rejects a missing
 * key or a null value. toBundle writes it back as a Parcelable or a Serializable, depending on
 * what Chapter implements. Builder produces instances with the same non-null check, and equals,
 * hashCode and toString all read the value through getChapterObj.
 */
package com.telmero.feng.data;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.telmero.feng.dataStructures.Chapter;

import java.io.Serializable;
import java.util.HashMap;

public class ChapterDetailFragmentArgs implements NavArgs
{
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unused")
    private ChapterDetailFragmentArgs()
    {

    }
    @SuppressWarnings("unused")
    private ChapterDetailFragmentArgs(HashMap argumentsMap)
    {
        // Copies the entries, so changes made to a Builder after build() do not reach this
        // instance.
        arguments.putAll(argumentsMap);
    }
    @SuppressWarnings("unused")
    @NonNull
    public static ChapterDetailFragmentArgs fromBundle(@NonNull Bundle bundle)
    {
        ChapterDetailFragmentArgs __result = new ChapterDetailFragmentArgs();
        // Uses this class's loader so the Bundle can unmarshal the Chapter class when it reads the
        // value.
        bundle.setClassLoader(ChapterDetailFragmentArgs.class.getClassLoader());
        if(bundle.containsKey("chapterObj"))
        {
            // The type check runs on the class, not on the value. If Chapter is neither Parcelable
            // nor Serializable, the method throws UnsupportedOperationException even when the key
            // is present.
            if(Parcelable.class.isAssignableFrom(Chapter.class) || Serializable.class.isAssignableFrom(Chapter.class))
            {
                // A key that is present but mapped to null is rejected just below, so a built
                // instance always holds a non-null chapter.
                Chapter chapterObj = (Chapter)bundle.get("chapterObj");
                if(chapterObj == null)
                {
                    throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("chapterObj", chapterObj);
            }
            else
            {
                throw new UnsupportedOperationException(Chapter.class.getName() + " must implement Parcelable or Serializable or must" + " be an Enum.");
            }
        }
        else
        {
            throw new IllegalArgumentException("Required argument \"chapterObj\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }
    @SuppressWarnings("unused")
    @NonNull
    public Chapter getChapterObj()
    {
        return(Chapter) arguments.get("chapterObj");
    }
    @SuppressWarnings("unused")
    @NonNull
    public Bundle toBundle()
    {
        Bundle __result = new Bundle();
        if(this.arguments.containsKey("chapterObj"))
        {
            Chapter chapterObj = (Chapter) this.arguments.get("chapterObj");
            // A null chapter also takes the Parcelable branch, because putParcelable accepts null
            // and the cast of null succeeds.
            if(Parcelable.class.isAssignableFrom(Chapter.class) || chapterObj == null)
            {
                __result.putParcelable("chapterObj", Parcelable.class.cast(chapterObj));
            }
            else if(Serializable.class.isAssignableFrom(Chapter.class))
            {
                __result.putSerializable("chapterObj", (Serializable) Serializable.class.cast(chapterObj));
            }
            else
            {
                throw new UnsupportedOperationException(Chapter.class.getName() + " must implement Parcelable or Serializable or must" + " be an Enum.");
            }
        }
        return __result;
    }
    @Override
    public boolean equals(Object object)
    {
        if(this == object)
        {
            return true;
        }
        if(object == null || getClass() != object.getClass())
        {
            return false;
        }
        ChapterDetailFragmentArgs that = (ChapterDetailFragmentArgs)object;
        // Two instances with different key presence are unequal. Once the keys agree, the chapters
        // are compared with Chapter.equals.
        if(this.arguments.containsKey("chapterObj") != that.arguments.containsKey("chapterObj"))
        {
            return false;
        }
       return getChapterObj()!= null ? getChapterObj().equals(that.getChapterObj()) : that.getChapterObj() == null;
    }
    @Override
    public int hashCode()
    {
        // Starts from 1 and multiplies by 31, so a missing chapter hashes to 31 and any other
        // value hashes to 31 plus the chapter's hash.
        int result = 1;result = 31 * result + (getChapterObj() != null ? getChapterObj().hashCode() : 0);
        return result;
    }
    @Override
    public String toString()
    {
        return "ChapterDetailFragmentArgs{" +
                "chapterObj=" + getChapterObj() +
                "}";
    }
    @SuppressWarnings("unused")
    public static class Builder
    {
        private final HashMap arguments = new HashMap<>();
        /**
         * Requires a non-null chapter up front, so build() can never yield args without the key.
         */
        public Builder(Chapter chapterObj)
        {

            if (chapterObj == null)
            {
                throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("chapterObj", chapterObj);
        }
        /**
         * Copies the other instance's map, so edits made through this builder leave the original
         * unchanged.
         */
        public Builder(ChapterDetailFragmentArgs original)
        {
            this.arguments.putAll(original.arguments);
        }
        @NonNull
        public ChapterDetailFragmentArgs build()
        {
            ChapterDetailFragmentArgs result = new ChapterDetailFragmentArgs(arguments);
            return result;
        }
        @NonNull
        public Builder setChapterObj(@NonNull Chapter chapterObj)
        {
            // Applies the same non-null rule as the constructor, keeping the invariant that the
            // value is never null.
            if (chapterObj == null)
            {
                throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("chapterObj", chapterObj);
            return this;
        }
        @NonNull
        public Chapter getChapterObj()
        {
            return(Chapter) arguments.get("chapterObj");
        }
    }
}
