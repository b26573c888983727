/*
 * Lists classes in a RecyclerView using a caller-supplied layout, showing each title on a colored
 * container and forwarding taps to the listener, which setOnListItemClickListener must set before
 * the first tap.
 */
package com.telmero.feng.KotlinClasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.feng.R
import com.telmero.feng.dataStructures.Clas

class ClassesAdapter(private val classesList: List<Clas>, private val layout: Int) :
    RecyclerView.Adapter<ClassesAdapter.ClasVH>() {


    /**
     * Passed to ContextCompat.getColor as a color resource ID for every row, and nothing in this
     * adapter changes it.
     */
    private var colorIndex = 0
    private lateinit var itemListener: OnListItemClickListener<Clas>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClasVH {
        val view: View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ClasVH(view)
    }

    override fun getItemCount(): Int {
        return classesList.size
    }

    override fun onBindViewHolder(holder: ClasVH, position: Int) {

        with(holder) {
            bindTo(classesList[position])
            // The lambda captures the bound position, so a tap reports the item shown when the row
            // was last bound.
            itemContainer.setOnClickListener { itemListener.onItemClick(classesList[position], position) }
        }

    }

    fun setOnListItemClickListener(itemListener: OnListItemClickListener<Clas>) {
        this.itemListener = itemListener
    }


    inner class ClasVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The layout given to the adapter must contain class_container and class_name, or holder
         * creation fails on the non-null fields.
         */
        val itemContainer: LinearLayout = itemView.findViewById(R.id.class_container)

        private val className: TextView = itemView.findViewById(R.id.class_name)

        fun bindTo(item: Clas) {
            item.apply {
                itemContainer.setBackgroundColor(ContextCompat.getColor(itemView.context,colorIndex))
                className.text = title
            }
        }

    }


}
