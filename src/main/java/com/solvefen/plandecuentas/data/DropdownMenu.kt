/*
 * Defines a fixed set of menu options, each tying a drawable icon, a title and a question text to
 * an action the caller supplies.
 */
package com.solvefen.plandecuentas.data

import com.solvefen.plandecuentas.R

/**
 * Each subclass fixes icon, title and text, so only the action varies per instance; because the
 * six subclasses are classes, not objects, two instances compare by identity.
 */
sealed class DropdownMenu(val icon: Int, val title: String, val text: String, val action: () -> Unit) {
    class UserRegister(action: () -> Unit) :
        DropdownMenu(R.drawable.baseline_person_add_alt_1_24, "Nuevo Usuario", "¿Desea agregar un nuevo usuario?", action)

    class DeleteOption(action: () -> Unit) :
        DropdownMenu(R.drawable.baseline_delete_24, "Eliminar", "¿Desea eliminar el vehiculo?", action)

    class ShareOption(action: () -> Unit) :
        DropdownMenu(R.drawable.baseline_share_24, "Compartir", "¿Desea compartir la app?", action)

    class UserManualOption(action: () -> Unit) :
        DropdownMenu(R.drawable.baseline_menu_book_24, "Manual de usuario", "¿Desea abrir el manual de usuario?", action)

    class LogoutOption(action: () -> Unit) :
        DropdownMenu(R.drawable.baseline_logout_24, "Cerrar Sesión", "¿Desea cerrar su sesión actual?", action)

    class DownloadOption(action: () -> Unit) :
        DropdownMenu(R.drawable.baseline_assignment_24, "Generar PDF", "¿Desea generar el reporte?", action)
}
